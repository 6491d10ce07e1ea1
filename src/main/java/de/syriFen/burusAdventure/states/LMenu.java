/*
 * Shows the level-select map: twenty-four level buttons over a background, each given an unlock
 * state from Progress when the screen is built. Positions are written for a 1280×720 layout and
 * scaled to the virtual size by transformX and transformY. A fresh press in update finds the
 * button under the pointer. If that button's state is non-zero, update stores its index in
 * MSave.level and switches to the play state. Buttons are drawn only after half a second, and the
 * back key, polled in render, pushes the main menu.
 */
package de.syriFen.burusAdventure.states;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.handlers.GameStateManager;
import de.syriFen.burusAdventure.handlers.LevelButton;
import de.syriFen.burusAdventure.handlers.MSave;
import de.syriFen.burusAdventure.handlers.MyInput;
import de.syriFen.burusAdventure.handlers.Progress;

public class LMenu extends GameState{

    /**
     * Seconds since the screen was built; render draws the buttons only once this exceeds
     * TIMERMAX.
     */
    private float timer = 0;
    private final float TIMERMAX = 0.5f;
    private Texture background;
    private LevelButton[] levelselect;

    public LMenu(GameStateManager gsm) {
        super(gsm);
        // Progress.save() runs before the button states are read back through Progress.check
        // below.
        Progress.save();
        background = game.assets.get("gfx/lmenu/LevellBackground.png", Texture.class);


        //levelselect
        levelselect = new LevelButton[24];
        levelselect[0] = new LevelButton(transformX(280), transformY(550), game);
        levelselect[1] = new LevelButton(transformX(380), transformY(570), game);
        levelselect[2] = new LevelButton(transformX(480), transformY(550), game);
        levelselect[3] = new LevelButton(transformX(590), transformY(510), game);
        levelselect[4] = new LevelButton(transformX(680), transformY(490), game);
        levelselect[5] = new LevelButton(transformX(790), transformY(470), game);
        levelselect[6] = new LevelButton(transformX(880), transformY(510), game);
        levelselect[7] = new LevelButton(transformX(970), transformY(565), game);
        levelselect[8] = new LevelButton(transformX(1070), transformY(610), game);
        levelselect[9] = new LevelButton(transformX(1160), transformY(550), game);
        levelselect[10] = new LevelButton(transformX(1050), transformY(490), game);
        levelselect[11] = new LevelButton(transformX(955), transformY(425), game);
        levelselect[12] = new LevelButton(transformX(860), transformY(360), game);
        levelselect[13] = new LevelButton(transformX(730), transformY(340), game);
        levelselect[14] = new LevelButton(transformX(600), transformY(380), game);
        levelselect[15] = new LevelButton(transformX(465), transformY(390), game);
        levelselect[16] = new LevelButton(transformX(335), transformY(415), game);
        levelselect[17] = new LevelButton(transformX(170), transformY(415), game);
        levelselect[18] = new LevelButton(transformX(210), transformY(300), game);
        levelselect[19] = new LevelButton(transformX(280), transformY(200), game);
        levelselect[20] = new LevelButton(transformX(415), transformY(240), game);
        levelselect[21] = new LevelButton(transformX(530), transformY(185), game);
        levelselect[22] = new LevelButton(transformX(650), transformY(210), game);
        levelselect[23] = new LevelButton(transformX(780), transformY(205), game);

        // Each button takes the state Progress.check returns for its index; a state of 0 makes
        // update ignore clicks on it.
        for (int a = 0; a < levelselect.length; a++){
            levelselect[a].setState(Progress.check(a));
        }
    }

    @Override
    public void handleInput(float dt) {

    }

    @Override
    public void update(float dt) {
        timer += dt;
        // isPressed, so a press still held from the main menu's play button does not act here.
        if (MyInput.isPressed()){
            for (int i = 0; i < levelselect.length; i++){
                // The touch is unprojected through hudCam so screen pixels compare with button
                // positions in the same virtual coordinates used to place them.
                Vector3 vec = new Vector3(0,0,0);
                vec.set(MyInput.x, MyInput.y, 0);
                hudCam.unproject(vec);
                if (levelselect[i].isClicked(new Vector2(vec.x, vec.y))){
                    // A state of 0 blocks the level; any other value starts it, with the
                    // zero-based index i as the level.
                    if (levelselect[i].getState() != 0){
                        MSave.level = i;
                        gsm.setState(GameStateManager.PLAY);
                    }
                }
            }
        }
    }

    @Override
    public void render() {
        // The back key is polled here in render, not in update.
        if (MyInput.isDown(MyInput.BACK)){
            gsm.pushState(GameStateManager.MENU);
        }
        sb.setProjectionMatrix(hudCam.combined);
        sb.begin();
        sb.draw(background, 0, 0, Main.V_WIDTH, Main.V_HEIGHT);
        sb.end();
        //Render levelselect
        if (timer > TIMERMAX) {
            for (int i = 0; i < levelselect.length; i++){
                levelselect[i].render(sb);
            }
        }
    }

    @Override
    public void dispose() {

    }

    /**
     * Scales a design x from a 1280-wide layout: with a virtual width of 640 the factor is 0.5, so
     * 280 becomes 140.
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
