/*
 * Coin sprite on a Box2D body: cuts the top row of coin.png into 32 by 32 frames and passes them
 * to setAnimation with 1/12f.
 */
package de.syriFen.burusAdventure.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.jalnetor.game.Main;

public class Coin extends B2DSprite
{
	public Coin(Body body, Main game)
	{
		super(body, game);
		Texture tex = game.assets.get("gfx/useful/coin.png", Texture.class);
		TextureRegion[] sprites = TextureRegion.split(tex, 32, 32)[0];
		setAnimation(sprites, 1 / 12f);
	}
}
