/*
 * Dragon that flies back and forth between two waypoints. Each update aims the body at the current
 * waypoint and scales the unit direction by SPEED times dt, keeping both axes. That vector is set
 * directly as the body's velocity. A flag picks the target and flips based on height alone: the
 * body leaves waypoint 0 once its y is less than 10 drawing units above it, and leaves waypoint 1
 * once it is less than 10 units below it.
 */
package de.syriFen.burusAdventure.entities;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.handlers.B2DVars;

public class Dragon extends B2DSprite
{
	private boolean toFirstWaypoint = true;
	private final float SPEED = 25;
	private Vector2[] waypoints;
	
	public Dragon(Body body, Main game, Vector2[] waypoints)
	{
		super(body, game);
		TextureRegion[] sprites = TextureRegion.split(
				game.assets.get("gfx/useful/Dragon.png", Texture.class), 250,
				320)[0];

		this.waypoints = waypoints;
		setAnimation(sprites, 1 / 12f);
	}

	@Override
	public void update(float dt)
	{
		animation.update(dt);

		Vector2 way = new Vector2();
		Vector2 pos;
		float length;

		// Move towards the current waypoint
			if (toFirstWaypoint)
			{
				pos = body.getPosition();
				way.x = waypoints[0].x - pos.x;
				way.y = waypoints[0].y - pos.y;
				// Normalize the Vector
				length = (float) Math.sqrt((way.x * way.x) + (way.y * way.y));
				way.x = (way.x * (1 / length));
				way.y = (way.y * (1 / length));
				way.x = way.x * SPEED * dt;
				way.y = way.y * SPEED * dt;

				if ((body.getPosition().y * B2DVars.PPM)
						- (waypoints[0].y * B2DVars.PPM) < 10)
					toFirstWaypoint = false;
			}
			// This is not an else, so a flip above sends the velocity toward waypoint 1 in the
			// same update.
			if (!toFirstWaypoint)
			{
				pos = body.getPosition();
				way.x = waypoints[1].x - pos.x;
				way.y = waypoints[1].y - pos.y;

				// Normalize the Vector
				length = (float) Math.sqrt((way.x * way.x) + (way.y * way.y));
				way.x = (way.x * (1 / length));
				way.y = (way.y * (1 / length));
				way.x = way.x * SPEED * dt;
				way.y = way.y * SPEED * dt;

				if ((body.getPosition().y * B2DVars.PPM)
						- (waypoints[1].y * B2DVars.PPM) > -10)
					toFirstWaypoint = true;
			}
		body.setLinearVelocity(way);
	}

	@Override
	public void render(SpriteBatch sb)
	{
		sb.begin();
		// Drawn at a tenth of the sprite size; the width / 20 and height / 20 offsets centre it on
		// the body.
		sb.draw(animation.getFrame(), (body.getPosition().x * B2DVars.PPM) - width / 20,
				(body.getPosition().y * B2DVars.PPM) - height / 20, width/10, height/10);
		sb.end();
	}
}
