/*
 * Player sprite with separate walk-right and walk-left animations cut from 385 by 640 frames. Both
 * animations advance together each update. render draws one of them according to the direction
 * flag. Collected crystals are counted here, the total is set from outside, and HUD reads both.
 */
package de.syriFen.burusAdventure.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.handlers.B2DVars;
import de.syriFen.burusAdventure.handlers.MyAnimation;

public class Player extends B2DSprite
{
	private int numCrystals, totalCrystals;
	private MyAnimation walkR;
	private MyAnimation walkL;

	private boolean direction;

	public Player(Body body, Main game)
	{
		super(body, game);
		numCrystals = 0;
		direction = false;

		Texture tex = game.assets.get("gfx/useful/CharAniR.png", Texture.class);
		TextureRegion[] sprites = TextureRegion.split(tex, 385, 640)[0];
		walkR = new MyAnimation();
		walkR.setFrames(sprites, 1/12f);
		// These fifth-size values (77, 128) are overwritten below by 20 and 32, the size the draw
		// calls use.
		width = sprites[0].getRegionWidth()/5;
		height = sprites[0].getRegionHeight()/5;

		Texture tex1 = game.assets.get("gfx/useful/CharAniL.png", Texture.class);
		sprites = TextureRegion.split(tex1, 385, 640)[0];
		walkL = new MyAnimation(sprites, 1/12f);

		width = 20;
		height = 32;

	}

	@Override
	public void update(float dt)
	{
		// update animation
		walkR.update(dt);
		// Both clips step every update, so switching direction resumes the other at the same frame
		// index.
		walkL.update(dt);
	}

	@Override
	public void render(SpriteBatch sb)
	{
		sb.begin();
		// false selects the right-walk frames. x is nudged +3 right or -3 left, and y is lowered
		// by 3, around the centred 20 by 32 box.
		if (!direction)
			sb.draw(walkR.getFrame(), (body.getPosition().x * B2DVars.PPM)+3 - width / 2,
					(body.getPosition().y * B2DVars.PPM)-3 - height / 2, 20, 32);

		if (direction)
			sb.draw(walkL.getFrame(), (body.getPosition().x * B2DVars.PPM)-3 - width / 2,
					(body.getPosition().y * B2DVars.PPM)-3- height / 2, 20, 32);

		sb.end();
	}

	public void setDirection(boolean l)
	{
		direction = l;
	}

	public void collectCrystal()
	{
		numCrystals++;
	}

	public int getNumCrystals()
	{
		return numCrystals;
	}

	public void setTotalCrystals(int i)
	{
		totalCrystals = i;
	}

	public int getTotalCrystals()
	{
		return totalCrystals;
	}
}
