/*
 * Main menu with play, tutorial, credits and quit buttons, a credits panel and two flag buttons
 * that pick the language. Update unprojects the pointer into hud coordinates and tests each
 * button. Play switches to the CHANGELEVEL state and tutorial to the tutorial state, while quit
 * and the back key end the app. A flag switches Language, saves the choice and re-reads every
 * button caption. The credits button toggles a flag that render uses to draw the panel and its
 * text. Textures loaded here are freed on dispose; the images and font from the asset manager are
 * not.
 */
package de.syriFen.burusAdventure.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.handlers.GameStateManager;
import de.syriFen.burusAdventure.handlers.Language;
import de.syriFen.burusAdventure.handlers.LanguageButton;
import de.syriFen.burusAdventure.handlers.MyButton;
import de.syriFen.burusAdventure.handlers.MyInput;

public class MMenu extends GameState{


    /**
     * True while the credits panel is open; flipped by the credits button.
     */
    private boolean creditsP = false;
    private float timer = 0;
    private final float TIMERMAX = 0.5f;
    private TextureRegion buttonreg;
    private MyButton play, tutorial, credits, close;
    private Image background;
    private BitmapFont font;
    private Image creditsBG;
    /**
     * Index 0 is the German flag and index 1 the English one; their state marks the active
     * language.
     */
    private LanguageButton[] lbuttons;
    private Texture tex, detex, entex;

    public MMenu(GameStateManager gsm){
        super(gsm);

        tex = new Texture(Gdx.files.internal("gfx/menu/menuButton.png"));
        buttonreg = new TextureRegion(tex);
        play = new MyButton(buttonreg, transformX(160), transformY(440), Main.V_WIDTH/5, Main.V_HEIGHT/9, game);
        play.setText(Language.getText(0));
        tutorial = new MyButton(buttonreg, transformX(160), transformY(320), Main.V_WIDTH/5, Main.V_HEIGHT/9, game);
        tutorial.setText(Language.getText(1));
        credits = new MyButton(buttonreg, transformX(160), transformY(200), Main.V_WIDTH/5, Main.V_HEIGHT/9, game);
        credits.setText(Language.getText(2));
        close = new MyButton(buttonreg, transformX(160), transformY(80), Main.V_WIDTH/5, Main.V_HEIGHT/9, game);
        close.setText(Language.getText(3));


        background = new Image(game.assets.get("gfx/menu/Background.png", Texture.class));
        background.setSize(Main.V_WIDTH, Main.V_HEIGHT);
        background.setPosition(0,0);

        font = game.assets.get("gfx/menu/BurusAdventureMenuFont.fnt", BitmapFont.class);

        creditsBG = new Image(game.assets.get("gfx/menu/creditsBG.png", Texture.class));
        // The panel is a third of the width and two thirds of the height, placed from V_WIDTH/3,
        // so it spans the middle third horizontally.
        creditsBG.setSize(Main.V_WIDTH/3, Main.V_HEIGHT/1.5f);
        creditsBG.setPosition(Main.V_WIDTH/3, Main.V_HEIGHT/20);

        lbuttons = new LanguageButton[2];
        detex = new Texture(Gdx.files.internal("gfx/menu/german.png"));
        entex = new Texture(Gdx.files.internal("gfx/menu/english.png"));
        lbuttons[0] = new LanguageButton(Main.V_WIDTH * 0.9f,Main.V_HEIGHT * 0.05f, Main.V_HEIGHT / 18, detex);
        lbuttons[1] = new LanguageButton(Main.V_WIDTH * 0.95f,Main.V_HEIGHT * 0.05f, Main.V_HEIGHT / 18, entex);

        // Language.actualLanguage indexes this two-entry array directly, so it must be 0 or 1 and
        // match the flag order above.
        lbuttons[Language.actualLanguage].setState(1);

    }

    @Override
    public void handleInput(float dt) {

    }

    @Override
    public void update(float dt) {
        timer += dt;
        // isDown is true on every frame the pointer stays down, so a held press over one of these
        // buttons repeats its action each frame.
        if (MyInput.isDown()){

            Vector3 vec = new Vector3(0,0,0);
            vec.set(MyInput.x,MyInput.y,0);
            hudCam.unproject(vec);

            if (play.isClicked(new Vector2(vec.x,vec.y))) {
                gsm.setState(GameStateManager.CHANGELEVEL);
            }

            if (tutorial.isClicked(new Vector2(vec.x, vec.y))) {
                gsm.setState(GameStateManager.TUTORIAL);
            }
            if (close.isClicked(new Vector2(vec.x, vec.y))) {
                Gdx.app.exit();
            }
            // Switching language saves the choice, then resets all four captions, because setText
            // stored strings fetched in the previous language.
            if (lbuttons[0].isClicked(new Vector2(vec.x,vec.y))){
                Language.actualLanguage = Language.DE_ID;
                Language.saveSettings();
                play.setText(Language.getText(0));
                tutorial.setText(Language.getText(1));
                credits.setText(Language.getText(2));
                close.setText(Language.getText(3));
                lbuttons[1].setState(0);
                lbuttons[0].setState(1);
            }
            if (lbuttons[1].isClicked(new Vector2(vec.x,vec.y))){
                Language.actualLanguage = Language.EN_ID;
                Language.saveSettings();
                play.setText(Language.getText(0));
                tutorial.setText(Language.getText(1));
                credits.setText(Language.getText(2));
                close.setText(Language.getText(3));
                lbuttons[1].setState(1);
                lbuttons[0].setState(0);
            }
        }
        // Credits uses isPressed, a fresh press only, because a toggle driven by isDown would flip
        // on every frame of a hold.
        if (MyInput.isPressed()){


            Vector3 vec = new Vector3(0,0,0);
            vec.set(MyInput.x,MyInput.y,0);
            hudCam.unproject(vec);

            if (credits.isClicked(new Vector2(vec.x,vec.y))) {
                creditsP = !creditsP;
            }

        }
    }

    @Override
    public void render() {
        // The back key quits the app from the main menu, polled in render.
        if (MyInput.isPressed(MyInput.BACK)){
            Gdx.app.exit();
        }
        sb.setProjectionMatrix(hudCam.combined);
        sb.begin();
        background.draw(sb,1);
        if (creditsP) {
            creditsBG.draw(sb, 1);
            // Width 0 with Align.center centres the text on x = V_WIDTH / 2, the middle of the
            // panel.
            font.draw(sb, Language.getText(4), Main.V_WIDTH / 2, transformY(440), 0, Align.center, false);
        }
        sb.end();
        // Buttons and flags render after the batch is ended, and only once the timer passes 0.5 s.
        if (timer > TIMERMAX) {
            play.render(sb);
            tutorial.render(sb);
            credits.render(sb);
            close.render(sb);
            for (int a = 0; a < lbuttons.length; a++){
                lbuttons[a].render(sb);
            }
        }
    }

    @Override
    public void dispose() {
        tex.dispose();
        detex.dispose();
        entex.dispose();
    }

    /**
     * Maps an x from a 1280-by-720 layout to the virtual width; transformY does the same for
     * heights, using 720.
     */
    private float transformX(float x) {
        float factor = Main.V_WIDTH /1280f;
        return x * factor;
    }

    private float transformY(float y) {
        float factor = Main.V_HEIGHT /720f;
        return y * factor;
    }
}
