package de.syriFen.burusAdventure.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.handlers.B2DVars;
import de.syriFen.burusAdventure.handlers.MyAnimation;

/**
 * A Box2D body drawn with an animation centred on it, at B2DVars.PPM pixels a metre.
 */
public class B2DSprite {

    protected Body body;
    protected MyAnimation animation;
    protected float width;
    protected float height;

    public B2DSprite(Body body, Main game) {
        this.body = body;
        animation = new MyAnimation();
    }

    /**
     * The size of the first frame becomes the sprite's width and height.
     */
    public void setAnimation(TextureRegion[] reg, float delay) {
        animation.setFrames(reg, delay);
        width = reg[0].getRegionWidth();
        height = reg[0].getRegionHeight();
    }

    public void update(float dt) {
        animation.update(dt);
    }

    public void render(SpriteBatch sb) {
        sb.begin();
        sb.draw(animation.getFrame(), body.getPosition().x * B2DVars.PPM - width / 2,
                body.getPosition().y * B2DVars.PPM - height / 2);
        sb.end();
    }

    public Body getBody() {return body;}
    public Vector2 getPosition() {return body.getPosition();}
}
