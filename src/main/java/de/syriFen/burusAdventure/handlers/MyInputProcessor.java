/*
 * Turns libGDX input events into MyInput's static state, which the screens poll instead of
 * handling events themselves.
 */
package de.syriFen.burusAdventure.handlers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

/**
 * Feeds MyInput from touches (the mouse on the desktop) and from the back key, which Escape
 * stands for on the desktop.
 */
public class MyInputProcessor extends InputAdapter {

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return touch(x, y, true);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return touch(x, y, true);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return touch(x, y, false);
    }

    @Override
    public boolean keyDown(int k) {
        return key(k, true);
    }

    @Override
    public boolean keyUp(int k) {
        return key(k, false);
    }

    /**
     * Every pointer writes the same fields, and a drag keeps down true, so moving a held touch is
     * not reported as a new press.
     */
    private boolean touch(int x, int y, boolean down) {
        MyInput.x = x;
        MyInput.y = y;
        MyInput.down = down;
        return true;
    }

    private boolean key(int k, boolean down) {
        // Other keys return false and stay unhandled; both accepted keys share the one slot.
        if (k != Keys.BACK && k != Keys.ESCAPE) return false;
        MyInput.setKey(MyInput.BACK, down);
        return true;
    }
}
