/*
 * The background is split into left and right atlas regions, each drawn over half the virtual
 * width, with a nine-patch bar beneath them. The assets queued here are what LMenu and MMenu later
 * fetch with assets.get, so those screens rely on this one having finished first. On dispose, only
 * the batch, atlas and bar texture created here are freed; queued assets stay with the asset
 * manager.
 */
package de.syriFen.burusAdventure.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.handlers.GameStateManager;

/**
 * Loading screen: queues every shared asset, advances the AssetManager each frame and switches to
 * the main menu once all are loaded.
 */
public class Load extends GameState {

    /**
     * A batch of its own, separate from the inherited one, and disposed with this state.
     */
    private SpriteBatch sb;
    private TextureAtlas atlas;
    private TextureRegion regionBGl;
    private TextureRegion regionBGr;
    private Image BGl;
    private Image BGr;
    private NinePatch loadingbar;
    private Texture tex;

    public Load(GameStateManager gsm) {
        super(gsm);
        sb = new SpriteBatch();
        atlas = new TextureAtlas(Gdx.files.internal("gfx/load/LoadingScreen.atlas"));
        regionBGl = atlas.findRegion("LoadingscreenL");
        regionBGr = atlas.findRegion("LoadingscreenR");
        BGl = new Image(regionBGl);
        BGr = new Image(regionBGr);
        // Each half spans half the virtual width; the right one starts where the left ends, at
        // V_WIDTH / 2.
        BGl.setSize(Main.V_WIDTH / 2, Main.V_HEIGHT);
        BGl.setPosition(0,0);
        BGr.setSize(Main.V_WIDTH / 2, Main.V_HEIGHT);
        BGr.setPosition(Main.V_WIDTH / 2,0);
        tex = new Texture(Gdx.files.internal("gfx/load/loadingbar.png"));
        loadingbar = new NinePatch(tex);
        

        // These calls only queue the files; nothing is available to assets.get until update has
        // driven the manager to completion.
        game.assets.load("gfx/useful/CharAniR.png", Texture.class);
        game.assets.load("gfx/useful/CharAniL.png", Texture.class);
        game.assets.load("gfx/useful/coin.png", Texture.class);
        game.assets.load("gfx/menu/BurusAdventureMenuFont.fnt", BitmapFont.class);
        game.assets.load("gfx/menu/Background.png", Texture.class);
        game.assets.load("gfx/useful/crab.png", Texture.class);
        game.assets.load("gfx/lmenu/levelButton.png", Texture.class);
        game.assets.load("gfx/lmenu/LevellBackground.png", Texture.class);
        game.assets.load("gfx/menu/creditsBG.png", Texture.class);
        game.assets.load("gfx/useful/PauseBG.png", Texture.class);
        game.assets.load("gfx/win/winFont.fnt", BitmapFont.class);
        game.assets.load("gfx/win/loseBG.png", Texture.class);
        game.assets.load("gfx/win/winScreen.atlas", TextureAtlas.class);
        game.assets.load("gfx/useful/LevelBG.png", Texture.class);
        game.assets.load("gfx/useful/Dragon.png", Texture.class);
        game.assets.load("gfx/useful/shark.png", Texture.class);
        game.assets.load("gfx/useful/shark2.png", Texture.class);
        game.assets.load("gfx/useful/monkey.png", Texture.class);


    }

    @Override
    public void handleInput(float dt) {

    }

    @Override
    public void update(float dt) {
        // update() loads part of the queue per call and returns true only once all queued assets
        // are loaded.
        if(game.assets.update()){
            gsm.setState(GameStateManager.MENU);
        }
    }

    @Override
    public void render() {
        sb.setProjectionMatrix(hudCam.combined);
        sb.begin();
        BGl.draw(sb, 1);
        BGr.draw(sb, 1);
        // The bar's width follows getProgress, which runs from 0 to 1: at 0.5 it covers half the
        // virtual width. It sits at a fifteenth of the height, with an eightieth of the height as
        // its thickness.
        loadingbar.draw(sb, 0, Main.V_HEIGHT / 15, game.assets.getProgress()*Main.V_WIDTH, Main.V_HEIGHT / 80);
        sb.end();
    }

    @Override
    public void dispose() {
        sb.dispose();
        atlas.dispose();
        tex.dispose();
    }
}
