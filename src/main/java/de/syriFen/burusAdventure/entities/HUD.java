/*
 * Draws the on-screen overlay along the top ninth of the virtual screen: a coin icon with the
 * crystal count, a clock, and a progress bar whose marker follows the player's x position. The
 * coin frame and the font come from the shared AssetManager, while the two bar textures are loaded
 * here and freed in dispose. update must be fed frame time for the clock to advance. timeAll
 * reports the same clock in seconds.
 */
package de.syriFen.burusAdventure.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.handlers.B2DVars;

public class HUD
{
	private TextureRegion coin;
	private BitmapFont font;
	private Player player;
	private int mapWidth;
	private float time = 0;
	private int sec = 0;
	private int min = 0;
	private TextureRegion bar;
	private TextureRegion bar2;

	public HUD(Player player, Main game, int mapWidth)
	{
		this.player = player;
		Texture tex = game.assets.get("gfx/useful/coin.png", Texture.class);
		TextureRegion[] sprites = TextureRegion.split(tex, 32, 32)[0];
		coin = sprites[0];

		font = game.assets.get("gfx/win/winFont.fnt", BitmapFont.class);

		Texture tex1 = new Texture(Gdx.files.internal("gfx/useful/bar.png"));
		bar = new TextureRegion(tex1);
		Texture tex2 = new Texture(Gdx.files.internal("gfx/useful/bar2.png"));
		bar2 = new TextureRegion(tex2);

		this.mapWidth = mapWidth;
	}

	public void update(float dt)
	{
		// Adds at most one second per call, even if dt exceeds 1, and carries the remainder
		// forward. Seconds roll over into minutes at 60.
		time += dt;
		if (time >= 1)
		{
			sec++;
			time -= 1;
		}
		if (sec == 60)
		{
			min++;
			sec = 0;
		}
	}

	public void render(SpriteBatch sb)
	{
		String timeA = "0";
		// Zero-pads each part to two digits; for example, 3 minutes 7 seconds shows "03 : 07".
		if (min < 10 && sec < 10)
			timeA = ("0" + min + " : 0" + sec);
		if (min < 10 && sec >= 10)
			timeA = ("0" + min + " : " + sec);
		if (min >= 10 && sec < 10)
			timeA = (min + " : " + "0" + sec);
		if (min >= 10 && sec >= 10)
			timeA = (min + " : " + sec);

		sb.begin();
		sb.draw(coin, (Main.V_WIDTH / 3) * 2, Main.V_HEIGHT / 9 * 8, Main.V_WIDTH / 30,
				Main.V_WIDTH / 30);
		
		// The bar is 0.12 of V_WIDTH wide. The marker's travel is two thirds of that (0.08 W),
		// times the player's x divided by mapWidth*32/PPM, so the halfway point of the map moves
		// it 0.04 W.
		sb.draw(bar, Main.V_WIDTH / 7, Main.V_HEIGHT / 9 * 8 + Main.V_HEIGHT / 72, (float) (Main.V_WIDTH*0.12), Main.V_HEIGHT / 36);
		// Progress marker: position along the bar follows the player's x position on the map
		sb.draw(bar2, (float) (Main.V_WIDTH / 7 + bar.getRegionWidth()/6
				- bar2.getRegionWidth()/20
				+ (((float)(Main.V_WIDTH*0.12)) - (Main.V_WIDTH*0.12 / 3))
				* ((player.getBody().getPosition().x)/ (this.mapWidth*32/B2DVars.PPM))),
				Main.V_HEIGHT / 9 * 8 + Main.V_HEIGHT / 60, Main.V_WIDTH / 60, Main.V_HEIGHT/40);


		// The font scale follows screen height, so the text keeps its proportion.
		font.getData().setScale(Main.V_HEIGHT / 1480f);
		font.draw(sb, player.getNumCrystals() + " / "
				+ player.getTotalCrystals(), (Main.V_WIDTH / 3) * 2
				+ Main.V_WIDTH / 30 + 5, Main.V_HEIGHT / 9 * 8
				+ font.getLineHeight());
		font.draw(sb, timeA, Main.V_WIDTH / 3 + Main.V_WIDTH / 9, Main.V_HEIGHT / 9 * 8 + font.getLineHeight());
		sb.end();
	}

	/**
	 * Frees the two bar textures that this HUD loaded itself.
	 */
	public void dispose()
	{
		// Only these two are disposed here; the coin texture and font belong to the AssetManager,
		// which Main disposes.
		bar.getTexture().dispose();
		bar2.getTexture().dispose();
	}

	public float timeAll()
	{
		// Total elapsed seconds, for example 2 min 5 s gives 125.
		return min * 60 + sec;
	}
}
