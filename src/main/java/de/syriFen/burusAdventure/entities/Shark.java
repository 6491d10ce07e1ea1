/*
 * Shark that keeps leaping: its vertical velocity falls linearly with time since the last jump.
 * Once it drops 0.64 below its start height, the timer resets and the leap begins again.
 */
package de.syriFen.burusAdventure.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.handlers.B2DVars;

public class Shark extends B2DSprite
{
	private float deepy;
	private float ySpeed;
	private float counter = 0;
	private int whichlook = 0;
	private Texture[] look;
	
	public Shark(Body body, Main game)
	{
		super(body, game);
		deepy = body.getPosition().y-0.64f;
		look = new Texture[2];
		look[0] = game.assets.get("gfx/useful/shark.png", Texture.class);
		look[1] = game.assets.get("gfx/useful/shark2.png", Texture.class);
	}

	@Override
	public void update(float dt)
	{
		if(body.getPosition().y < deepy) jump();
		counter+=dt;
		// Velocity is (3.2 - 10 * counter) / 2: 1.6 up at reset, zero at 0.32 s, 1.6 down at 0.64
		// s. After that the second texture is shown.
		ySpeed = -10*counter+3.2f;
		ySpeed /= 2f;
		if(counter>0.64) whichlook = 1;
		Vector2 way = new Vector2();
		way.x = 0;
		way.y = ySpeed;
		body.setLinearVelocity(way); 
	}

	@Override
	public void render(SpriteBatch sb)
	{
		sb.begin();
		sb.draw(look[whichlook], (body.getPosition().x * B2DVars.PPM) - 10,
				(body.getPosition().y * B2DVars.PPM) - 17, 20,
				35);
		sb.end();
	}
	
	public void jump()
	{
		counter = 0;
		whichlook = 0;
	}

}
