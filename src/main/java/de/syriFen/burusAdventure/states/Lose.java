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

/**
 * Shown after a lost level, with buttons to try again or return to the main menu.
 */
public class Lose extends GameState {

    private float timer = 0;
    private final float TIMERMAX = 0.5f;
    private MyButton tryAgain, menu;
    private SpriteBatch sb;
    private Texture bg;
    private Texture regt;


    public Lose (GameStateManager gsm){
        super(gsm);

        regt = new Texture(Gdx.files.internal("gfx/menu/menuButton.png"));
        TextureRegion reg = new TextureRegion(regt);

        // Both buttons sit at 1/12 of the height, at one and two thirds of the width, each 1/5
        // wide and 1/9 tall.
        tryAgain = new MyButton(reg, Main.V_WIDTH / 3, Main.V_HEIGHT / 12 * 1, Main.V_WIDTH / 5, Main.V_HEIGHT / 9, game);
        tryAgain.setText(Language.getText(5));
        menu = new MyButton(reg, Main.V_WIDTH / 3 * 2, Main.V_HEIGHT / 12 * 1, Main.V_WIDTH / 5, Main.V_HEIGHT / 9, game);
        menu.setText(Language.getText(6));
        sb = new SpriteBatch();
        bg = game.assets.get("gfx/win/loseBG.png", Texture.class);

    }

    @Override
    public void handleInput(float dt) {

    }

    @Override
    public void update(float dt) {
        timer += dt;

        // isDown holds for every frame the pointer is down, so a held press repeats the push each
        // frame. The buttons act only once they are shown, after 0.5 s.
        if (timer > TIMERMAX && MyInput.isDown()){

            Vector3 vec = new Vector3(0,0,0);
            vec.set(MyInput.x,MyInput.y,0);
            hudCam.unproject(vec);

            if (menu.isClicked(new Vector2(vec.x,vec.y))) {
                gsm.pushState(GameStateManager.MENU);
            }

            if (tryAgain.isClicked(new Vector2(vec.x,vec.y))){
                gsm.pushState(GameStateManager.PLAY);
            }
        }
    }

    @Override
    public void render() {
        // The back key leads to the same state as the menu button. It is polled in render, after
        // which Main advances the keys, so the new menu does not take the press as its own back key.
        if (MyInput.isPressed(MyInput.BACK)){
            gsm.pushState(GameStateManager.MENU);

        }
        sb.setProjectionMatrix(hudCam.combined);
        sb.begin();
        sb.draw(bg, 0, 0, Main.V_WIDTH, Main.V_HEIGHT);
        sb.end();
        // Buttons appear after 0.5 s.
        if (timer > TIMERMAX) {
            menu.render(sb);
            tryAgain.render(sb);
        }
    }

    @Override
    public void dispose() {
        sb.dispose();
        // bg belongs to the asset manager; the button texture is this screen's own.
        regt.dispose();
    }
}
