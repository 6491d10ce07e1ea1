package de.syriFen.burusAdventure.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.handlers.GameStateManager;

/**
 * Base of every screen on the GameStateManager's stack; hands the subclasses the shared batch and
 * cameras of the Main.
 */
public abstract class GameState {

    protected GameStateManager gsm;
    protected Main game;

    protected SpriteBatch sb;
    protected OrthographicCamera cam;
    protected OrthographicCamera hudCam;

    protected GameState(GameStateManager gsm) {
        this.gsm = gsm;
        game = gsm.game();
        sb = game.getSpriteBatch();
        cam = game.getCamera();
        hudCam = game.getHUDCamera();
    }

    public abstract void handleInput(float dt);
    public abstract void update(float dt);
    public abstract void render();
    public abstract void dispose();
}
