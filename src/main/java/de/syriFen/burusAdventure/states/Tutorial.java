/*
 * Shows a five-page picture tutorial in one of two languages and lets the player page through it
 * with on-screen buttons or leave to the menu. The constructor loads ten page images and three
 * button textures. update turns a press into HUD coordinates and moves counter. render draws the
 * page that counter and the current language select, and hides the back and forward buttons at the
 * ends. dispose frees the batch and every texture.
 */
package de.syriFen.burusAdventure.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.handlers.GameStateManager;
import de.syriFen.burusAdventure.handlers.Language;
import de.syriFen.burusAdventure.handlers.MyButton;
import de.syriFen.burusAdventure.handlers.MyInput;

public class Tutorial extends GameState {
	
	private Texture[] bgs = new Texture[10];
	/**
	 * Page index within one language, kept between 0 and 4; render adds 5 for the other language,
	 * so it reaches bgs 5 to 9.
	 */
	private int counter = 0;
	private SpriteBatch sb;
	
	private float factorW;
	private float factorH;
	
	private MyButton last;
	private MyButton next;
	private MyButton home;
	private Texture tex, tex1, tex2;
	
	public Tutorial(GameStateManager gsm) {
		super(gsm);
		sb = new SpriteBatch();
		for(int i = 0; i < bgs.length; i++){
			bgs[i] = new Texture(Gdx.files.internal("gfx/tutorial/"+ i + ".png"));
		}
	
		// Scales sizes laid out for a 1280 by 720 screen to the virtual size; at a virtual width
		// of 1280, factorW is 1 and the buttons are 70 units wide.
		factorW = Main.V_WIDTH /1280f;
		factorH = Main.V_HEIGHT/720f ;
		
		tex = new Texture(Gdx.files.internal("gfx/tutorial/last.png"));
		// The three buttons sit at one eighth of the height: back at one third of the width, home
		// at the middle, forward at two thirds.
		last = new MyButton(new TextureRegion(tex), Main.V_WIDTH / 3,Main.V_HEIGHT / 8 , factorW * 70 , factorH * 70 , game);
		
		tex1 = new Texture(Gdx.files.internal("gfx/tutorial/next.png"));
		next = new MyButton(new TextureRegion(tex1), Main.V_WIDTH / 3 *2 ,Main.V_HEIGHT / 8 , factorW * 70 , factorH * 70 , game);
		
		tex2 = new Texture(Gdx.files.internal("gfx/tutorial/home.png"));
		home = new MyButton(new TextureRegion(tex2), Main.V_WIDTH / 2 ,Main.V_HEIGHT / 8 , factorW * 70 , factorH * 70 , game);
	}

	@Override
	public void handleInput(float dt) {

	}

	@Override
	public void update(float dt) {
		
		if(MyInput.isPressed()){
			Vector3 vec = new Vector3(0,0,0);
			vec.set(MyInput.x, MyInput.y, 0);
			// The press arrives in screen coordinates and must be mapped into hudCam's space
			// before it can be compared with the button positions.
			hudCam.unproject(vec);
			
			// The guards keep counter in range even if the hidden button at the first or last page
			// is pressed.
			if(last.isClicked(new Vector2(vec.x,vec.y)))
				if(counter > 0)
				counter--;
			if(next.isClicked(new Vector2(vec.x,vec.y)))
				if(counter < 4)
				counter++;
			if(home.isClicked(new Vector2(vec.x,vec.y)))
				gsm.pushState(GameStateManager.MENU);
		}
	}

	@Override
	public void render() {
		sb.setProjectionMatrix(hudCam.combined);		
		sb.begin();
		// images 0-4 are for language 0, images 5-9 for the other language
		if(Language.actualLanguage == Language.DE_ID)
		sb.draw(bgs[counter], 0, 0, Main.V_WIDTH, Main.V_HEIGHT);
		else sb.draw(bgs[counter + 5], 0, 0, Main.V_WIDTH, Main.V_HEIGHT);
		sb.end();
		// The buttons are rendered after the batch is ended, with back hidden on page 0 and
		// forward hidden on page 4, matching the guards in update.
		home.render(sb);
		if(counter > 0)
		last.render(sb);
		if(counter < 4)
		next.render(sb);
	}

	@Override
	public void dispose() {
		sb.dispose();
		for(int i = 0; i < bgs.length; i++){
			bgs[i].dispose();
		}
		tex.dispose();
		tex1.dispose();
		tex2.dispose();
	}

}
