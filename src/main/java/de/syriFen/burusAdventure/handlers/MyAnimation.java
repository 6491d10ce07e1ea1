/*
 * B2DSprite sets the frames once, then calls update each step and getFrame whenever it draws.
 */
package de.syriFen.burusAdventure.handlers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Steps through its frames in a loop, one frame every delay seconds.
 */
public class MyAnimation {

    private TextureRegion[] frames;
    private float time;
    private float delay;
    private int currentFrame;

    public MyAnimation() {}

    public MyAnimation(TextureRegion[] frames, float delay) {
        setFrames(frames, delay);
    }

    public void setFrames(TextureRegion[] frames, float delay) {
        this.frames = frames;
        this.delay = delay;
        time = 0;
        currentFrame = 0;
    }

    /**
     * Time left over carries on: with delay 0.1 and dt 0.25 the frame moves on twice and 0.05 s
     * remains; delay must be above zero or this loop never ends.
     */
    public void update(float dt) {
        time += dt;
        while (time >= delay) {
            time -= delay;
            currentFrame = (currentFrame + 1) % frames.length;
        }
    }

    public TextureRegion getFrame() {return frames[currentFrame];}
}
