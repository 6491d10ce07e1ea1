/*
 * Builds the screen shown after a level is finished, records the level's progress flags and shows
 * the needed and allowed times and the coins collected. The background is chosen from whether all
 * coins were taken and whether the level was done in time. Retry, menu and, except on level 23,
 * next-level buttons appear and react only once TIMERMAX seconds have passed since the screen was
 * created. The back key also leads to the menu. All values are read from MSave after
 * MSave.actuall() is called in the constructor.
 */
package de.syriFen.burusAdventure.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.handlers.GameStateManager;
import de.syriFen.burusAdventure.handlers.Language;
import de.syriFen.burusAdventure.handlers.MSave;
import de.syriFen.burusAdventure.handlers.MyButton;
import de.syriFen.burusAdventure.handlers.MyInput;
import de.syriFen.burusAdventure.handlers.Progress;

public class Win extends GameState {

	private boolean allCoins = false;
	private boolean inTime = false;

	/**
	 * Seconds since the screen was created; update and render both compare it with TIMERMAX, so no
	 * button is drawn or reacts during the first half second.
	 */
	private float timer = 0;
	private final float TIMERMAX = 0.5f;
	
	private boolean lastLevel = false;
	
	private MyButton tryAgain;
	private MyButton menu;
	private MyButton next;
	private Texture regt;

	// Sprite
	private SpriteBatch sb;

	/**
	 * Result code from 0 to 3: 0 for neither goal, 1 for time only, 2 for coins only, 3 for both;
	 * it picks the atlas region "WinBG" plus the code.
	 */
	private int state;

	private BitmapFont font;
	private TextureAtlas atlas;
	private TextureRegion bgr;
	private TextureRegion bgl;

	private String timeA;
	private String timeB;

	public Win(GameStateManager gsm) {
		super(gsm);
		MSave.actuall();
		
		// Level 23 counts as the last level, so it gets only two buttons and no next button.
		if(MSave.level == 23)
			lastLevel = true;
		else
			lastLevel = false;
		
		if(lastLevel){
			regt = new Texture(
					Gdx.files.internal("gfx/menu/menuButton.png"));
			TextureRegion reg = new TextureRegion(regt);
			// With two buttons they sit at one and two thirds of the width; with three, at one
			// quarter, one half and three quarters. All of them share the texture regt, which
			// dispose frees once.
			tryAgain = new MyButton(reg, Main.V_WIDTH / 3, Main.V_HEIGHT / 12 * 1,
					Main.V_WIDTH / 5, Main.V_HEIGHT / 9, game);
			tryAgain.setText(Language.getText(5));
			
			menu = new MyButton(reg, Main.V_WIDTH / 3 * 2, Main.V_HEIGHT / 12 * 1,
					Main.V_WIDTH / 5, Main.V_HEIGHT / 9, game);
			menu.setText(Language.getText(6));
		}

		if (!lastLevel) {
			regt = new Texture(
					Gdx.files.internal("gfx/menu/menuButton.png"));
			TextureRegion reg = new TextureRegion(regt);
			tryAgain = new MyButton(reg, Main.V_WIDTH / 4, Main.V_HEIGHT / 12 * 1,
					Main.V_WIDTH / 5, Main.V_HEIGHT / 9, game);
			tryAgain.setText(Language.getText(5));

			menu = new MyButton(reg, Main.V_WIDTH / 2, Main.V_HEIGHT / 12 * 1,
					Main.V_WIDTH / 5, Main.V_HEIGHT / 9, game);
			menu.setText(Language.getText(6));

			next = new MyButton(reg, Main.V_WIDTH / 4 * 3, Main.V_HEIGHT / 12 * 1,
					Main.V_WIDTH / 5, Main.V_HEIGHT / 9, game);
			next.setText(Language.getText(9));
		}

		// Sprite
		sb = new SpriteBatch();

		// Level & Progress
		if (MSave.neededTime <= MSave.allowedTime) {
			inTime = true;
			// Flag slot 1 is set only when the needed time is at most the allowed time, so an
			// equal time still counts.
			Progress.setBoolean(MSave.level, true, 1);
		}

		if (MSave.gettedCoins == MSave.totalCoins) {
			allCoins = true;
			Progress.setBoolean(MSave.level, true, 2);
		}
		// Slot 0, which marks the level as done, is set in every case, and Progress.save() is
		// called only after all flags are set.
		Progress.setBoolean(MSave.level, true, 0);
		Progress.save();
		
		if(MSave.level == 23)
			lastLevel = true;
		else lastLevel = false;

		// For example, all coins taken but too slow gives allCoins true and inTime false, so state
		// 2 and the region "WinBG2".
		state = 0;
		if (!allCoins && inTime) {
			state = 1;
		}
		if (allCoins && !inTime) {
			state = 2;
		}
		if (allCoins && inTime) {
			state = 3;
		}

		font = game.assets.get("gfx/win/winFont.fnt", BitmapFont.class);
		atlas = game.assets.get("gfx/win/winScreen.atlas", TextureAtlas.class);
		bgr = atlas.findRegion("winBG");
		String name = "WinBG" + Integer.toString(state);
		bgl = atlas.findRegion(name);

		// Exactly one of the four branches below replaces each default, because together they
		// cover every mix of minutes and seconds under or at least ten.
		timeA = "0";
		timeB = "0";

		// A needed time of 125 gives 2 minutes and 5 seconds, shown as "02 : 05"; an allowed time
		// of 630 gives 10 and 30, shown as "10 : 30".
		int minA = (int) (MSave.neededTime / 60);
		int secA = (int) (MSave.neededTime % 60);
		int minB = (int) (MSave.allowedTime / 60);
		int secB = (int) (MSave.allowedTime % 60);

		if (minA < 10 && secA < 10)
			timeA = "0" + minA + " : 0" + secA;
		if (minA < 10 && secA >= 10)
			timeA = "0" + minA + " : " + secA;
		if (minA >= 10 && secA < 10)
			timeA = minA + " : " + "0" + secA;
		if (minA >= 10 && secA >= 10)
			timeA = minA + " : " + secA;

		if (minB < 10 && secB < 10)
			timeB = "0" + minB + " : 0" + secB;
		if (minB < 10 && secB >= 10)
			timeB = "0" + minB + " : " + secB;
		if (minB >= 10 && secB < 10)
			timeB = minB + " : " + "0" + secB;
		if (minB >= 10 && secB >= 10)
			timeB = minB + " : " + secB;
	}

	@Override
	public void handleInput(float dt) {

	}

	@Override
	public void update(float dt) {
		timer += dt;

		// Uses isDown, so a held touch also counts; the buttons act only once they are shown.
		if (timer > TIMERMAX && MyInput.isDown()) {

			Vector3 vec = new Vector3(0, 0, 0);
			vec.set(MyInput.x, MyInput.y, 0);
			// The touch is mapped from screen coordinates into hudCam's space so that it can be
			// compared with the button positions.
			hudCam.unproject(vec);
			
			if(lastLevel){
				if(menu.isClicked(new Vector2(vec.x, vec.y))){
					gsm.pushState(GameStateManager.MENU);
				}
				
				if(tryAgain.isClicked(new Vector2(vec.x, vec.y))){
					gsm.pushState(GameStateManager.PLAY);
				}
			}

			if (!lastLevel) {
				if (menu.isClicked(new Vector2(vec.x, vec.y))) {
					gsm.pushState(GameStateManager.MENU);
				}

				if (tryAgain.isClicked(new Vector2(vec.x, vec.y))) {
					gsm.pushState(GameStateManager.PLAY);
				}

				if (next.isClicked(new Vector2(vec.x, vec.y)))
				{
					// The level is raised before PLAY is pushed so that it starts the next level;
					// try again pushes PLAY with the level unchanged.
					MSave.level += 1;
					gsm.pushState(GameStateManager.PLAY);
				}
			}

		}
	}

	@Override
	public void render() {
		// The back key leads to the main menu, the same target as the menu button. It is polled in
		// render, after which Main advances the keys, so the new menu does not take the press as its
		// own back key.
		if(MyInput.isPressed(MyInput.BACK))
			gsm.pushState(GameStateManager.MENU);

		sb.setProjectionMatrix(hudCam.combined);
		sb.begin();

		// The result-specific background fills the left half and the shared winBG fills the right
		// half.
		sb.draw(bgl, 0, 0, Main.V_WIDTH / 2, Main.V_HEIGHT);
		sb.draw(bgr, Main.V_WIDTH / 2, 0, Main.V_WIDTH / 2, Main.V_HEIGHT);

		// The scale is set again every frame from the virtual height; a height of 740 gives 0.5.
		font.getData().setScale(Main.V_HEIGHT / 1480f);
		// The three text rows start at 40 percent of the width, at 70, 50 and 30 percent of the
		// height, each raised by half a line height.
		font.draw(sb, Language.getText(8), Main.V_WIDTH * 0.4f, Main.V_HEIGHT
				* 0.7f + font.getLineHeight() * 0.5f);

		font.draw(sb, timeA + " / " + timeB, Main.V_WIDTH * 0.4f,
				Main.V_HEIGHT * 0.5f + font.getLineHeight() * 0.5f);

		font.draw(sb, MSave.gettedCoins + " / " + MSave.totalCoins,
				Main.V_WIDTH * 0.4f, Main.V_HEIGHT * 0.3f + font.getLineHeight()
						* 0.5f);
		sb.end();
		
		// The same TIMERMAX threshold that update uses, so buttons appear only when they can also
		// be clicked.
		if(timer > TIMERMAX){
			if(lastLevel){
				menu.render(sb);
				tryAgain.render(sb);
			}
			
			if (!lastLevel) {
				menu.render(sb);
				tryAgain.render(sb);
				next.render(sb);
			}
		}
	}

	@Override
	public void dispose() {
		sb.dispose();
		// The font belongs to the asset manager; the button texture is this screen's own.
		regt.dispose();
	}

}
