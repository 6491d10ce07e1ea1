/*
 * Runs one level: loads the Tiled map for the current save level and builds a Box2D world from it
 * (ground chains, win and dead sensors, coin sensors and four kinds of kinematic enemy bodies),
 * then each frame reads touch input, steps physics and reacts to the flags the contact listener
 * collects. update and render share the pause flag: while it is set, physics stops and touches go
 * to three overlay buttons instead of the player. Build order matters: the player must exist
 * before createCoins sets its crystal total, and createTiles must load the map before coins and
 * enemies read its layers. On a win or a death, update returns right after gsm.setState.
 */
package de.syriFen.burusAdventure.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.entities.Coin;
import de.syriFen.burusAdventure.entities.Crab;
import de.syriFen.burusAdventure.entities.Dragon;
import de.syriFen.burusAdventure.entities.HUD;
import de.syriFen.burusAdventure.entities.Monkey;
import de.syriFen.burusAdventure.entities.Player;
import de.syriFen.burusAdventure.entities.Shark;
import de.syriFen.burusAdventure.handlers.B2DVars;
import de.syriFen.burusAdventure.handlers.GameStateManager;
import de.syriFen.burusAdventure.handlers.Language;
import de.syriFen.burusAdventure.handlers.MSave;
import de.syriFen.burusAdventure.handlers.MyButton;
import de.syriFen.burusAdventure.handlers.MyContactListener;
import de.syriFen.burusAdventure.handlers.MyInput;

/**
 * Gameplay state for one level. Box2D works in meters and the map in pixels, at B2DVars.PPM (100)
 * pixels per meter throughout: map coordinates are divided by it when bodies are built, and body
 * positions are multiplied by it for the camera.
 */
public class Play extends GameState {

    // World var
    private World world;
    /**
     * Drawn only when debug is true, through box2dcam, which works in meters rather than pixels.
     */
    private Box2DDebugRenderer b2dr;
    /**
     * Gathers ground contact, win, death, enemy contact and bodies to remove during world.step;
     * update polls it after each step.
     */
    private MyContactListener cl;
    // control var
    private boolean debug = false;
    /**
     * Toggled by BACK in render; while true, update neither steps physics nor moves entities, and
     * only the three overlay buttons react to touches.
     */
    private boolean pause = false;
    /**
     * Reset to 0 as soon as it reaches 1, so handleInput runs on every unpaused update.
     */
    private int counter = 0;
    // entity
    private Player player;
    /**
     * Only uncollected coins: an entry is removed in the same update that destroys its body, so
     * later update and render loops never touch a destroyed body.
     */
    private Array<Coin> coins;
    private Array<Crab> crabs;
    private Array<Dragon> dragons;
    private Array<Shark> sharks;
    private Array<Monkey> monkeys;
    // render
    private SpriteBatch sb;
    private Texture tex;
    /**
     * Drawn in hudCam space over the whole virtual screen before the tile map, so it stays fixed
     * while the camera scrolls.
     */
    private Texture levelBG;
    /**
     * Loaded directly rather than from the asset manager, so dispose frees it; all three buttons
     * share one TextureRegion of it.
     */
    private Texture regt;
    private MyButton resum;
    private MyButton tryAgain;
    private MyButton menu;
    // tile
    private TiledMap tileMap;
    private OrthogonalTiledMapRenderer tmr;
    /**
     * Map size in pixels (tiles times tile width), used to clamp the camera; for example, 60 tiles
     * of 32 px give 1920.
     */
    private int tileMapWidth;
    private int tileMapHeight;
    // hud
    private HUD hud;
    // camera
    private OrthographicCamera box2dcam;


    public Play(GameStateManager gsm) {
        super(gsm);
        // creating world + handling listener
        world = new World(new Vector2(0, -9.81f), true);
        // The listener is registered before any body exists, so it sees every contact from the
        // first step.
        world.setContactListener(cl = new MyContactListener());
        b2dr = new Box2DDebugRenderer();
        // render var
        sb = new SpriteBatch();
        // These two textures belong to the shared asset manager; dispose leaves them alone and
        // frees only regt.
        tex = game.assets.get("gfx/useful/PauseBG.png", Texture.class);
        levelBG = game.assets.get("gfx/useful/LevelBG.png", Texture.class);
        // buttons
        regt = new Texture(Gdx.files.internal("gfx/menu/menuButton.png"));
        TextureRegion reg = new TextureRegion(regt);
        // All three buttons are centered horizontally, each a fifth of the virtual width and a
        // ninth of the virtual height, stacked at 4/9, 2.5/9 and 1/9 of the height.
        resum = new MyButton(reg,Main.V_WIDTH/2,Main.V_HEIGHT/9*4, Main.V_WIDTH/5,Main.V_HEIGHT/9,game);
        resum.setText(Language.getText(7));
        tryAgain = new MyButton(reg,Main.V_WIDTH/2,Main.V_HEIGHT/9*2.5f, Main.V_WIDTH/5,Main.V_HEIGHT/9,game);
        tryAgain.setText(Language.getText(5));
        menu = new MyButton(reg,Main.V_WIDTH/2,Main.V_HEIGHT/9*1, Main.V_WIDTH/5,Main.V_HEIGHT/9,game);
        menu.setText(Language.getText(6));
        // creating player
        createPlayer();
        // creating tiles
        createTiles();
        // creating items
        createCoins();
        // creating enemys
        createEnemys();
        // getting tileMapProporties
        MapProperties prop = tileMap.getProperties();
        // The "width" property counts tiles, not pixels; the HUD receives that tile count.
        int mapWidth = prop.get("width",Integer.class);
        // creating hud
        hud = new HUD(player,game,mapWidth);
        // camera box2d
        box2dcam = new OrthographicCamera();
        // Viewport in meters: a virtual width of 800 px would give 800 / 100 = 8 m.
        box2dcam.setToOrtho(false, Main.V_WIDTH / B2DVars.PPM, Main.V_HEIGHT / B2DVars.PPM);
    }

    @Override
    public void handleInput(float dt) {
        // A fresh vector each call: x stays 0 unless a side third is touched, so lifting the
        // finger stops horizontal motion at once.
        Vector2 vec = new Vector2();
        if (MyInput.isDown()) {
            // Integer division splits the screen into thirds; on a 900 px wide screen, x < 300
            // moves left, x > 600 moves right, and the middle third gives no horizontal speed.
            if (MyInput.x < Gdx.graphics.getWidth()/3) {
                vec.x = -1.5f;
                player.setDirection(true);
            }
            if (MyInput.x > (Gdx.graphics.getWidth()/3)*2) {
                vec.x = 1.5f;
                player.setDirection(false);
            }
            // MyInput.y is in screen coordinates with y growing downward, as the hudCam.unproject
            // call in update also assumes, so this is a touch in the upper half; the force applies
            // only while the foot sensor touches ground.
            if (MyInput.y < Gdx.graphics.getHeight()/2 && cl.isPlayerOnGround()) {
                player.getBody().applyForceToCenter(0, 150, true);
            }
        }
        // keep the current vertical velocity
        vec.y = player.getBody().getLinearVelocity().y;
        // Only x is driven by input; y is copied back so gravity and the jump force keep control
        // of vertical speed.
        player.getBody().setLinearVelocity(vec);

    }

    @Override
    public void update(float dt) {
        // Cleared only by enemy contact below; it exists solely to route that case to the DEAD
        // state.
        boolean playerAlive = true;
        if (!pause) {
            // calling handleinput
            counter++;
            if(counter == 1) {
                handleInput(dt);
                counter = 0;
            }
            // update physics engine
            world.step(dt,6,2);
            // remove items
            Array<Body> bodies = cl.getBodiesToRemove();
            for(int i = 0; i< bodies.size; i++) {
                Body b = bodies.get(i);
                coins.removeValue((Coin) b.getUserData(), true);
                world.destroyBody(b);
                player.collectCrystal();
            }
            // Emptied so the next update does not try to destroy the same bodies again.
            bodies.clear();
            // update player
            player.update(dt);
            // win detecton + switching state
            if (cl.isWin()) {
                // Stores the results in MSave before the state switch disposes this level.
                win();
                gsm.setState(GameStateManager.WIN);
                // setState has disposed this level and its World, so nothing more of it is updated.
                return;
            }
            // A dead sensor and an enemy contact take the same path: both listener flags are reset
            // before the DEAD state is set.
            if (cl.isDead()) {
                cl.setDead();
                cl.setWin();
                gsm.setState(GameStateManager.DEAD);
                return;
            }
            if (cl.isEnemyContact()) {
                playerAlive = false;
            }
            if (!playerAlive) {
                cl.setDead();
                cl.setWin();
                gsm.setState(GameStateManager.DEAD);
                return;
            }
            // update items
            for(int i=0; i<coins.size;i++) {
                coins.get(i).update(dt);
            }
            for(int i=0; i<crabs.size;i++) {
                crabs.get(i).update(dt);
            }
            for(int i=0; i<dragons.size;i++) {
                dragons.get(i).update(dt);
            }
            for(int i=0; i<sharks.size;i++) {
                sharks.get(i).update(dt);
            }
            for(int i=0; i<monkeys.size;i++) {
                monkeys.get(i).update(dt);
            }
            // hud
            hud.update(dt);
        }
        // update button
        if (pause) {
            // The touch is unprojected through hudCam into virtual coordinates, the same space the
            // buttons were laid out in; each button is tested in turn, so a touch hitting several
            // of them triggers each.
            if (MyInput.isDown()) {
                Vector3 vec = new Vector3(0,0,0);
                vec.set(MyInput.x,MyInput.y,0);
                hudCam.unproject(vec);
                if (resum.isClicked(new Vector2(vec.x,vec.y))) {
                    pause = false;
                }
                if (tryAgain.isClicked(new Vector2(vec.x,vec.y))) {
                    // Requests a new PLAY state, which loads the map again from MSave.level in
                    // createTiles.
                    gsm.setState(GameStateManager.PLAY);
                }
                if (menu.isClicked(new Vector2(vec.x,vec.y))) {
                    gsm.setState(GameStateManager.MENU);
                }
            }
        }
    }

    @Override
    public void render() {
        // BACK is read here rather than in update, so it toggles pause whether or not the game is
        // paused.
        if (MyInput.isPressed(MyInput.BACK)) {
            pause = !pause;
        }
        if (!pause) {
            // clear screen
            Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
            // draw & cam
            sb.setProjectionMatrix(hudCam.combined);
            sb.begin();
            sb.draw(levelBG, 0,0,Main.V_WIDTH,Main.V_HEIGHT);
            sb.end();
            // cam to follow player
            cam.position.set(player.getPosition().x * B2DVars.PPM, player.getPosition().y * B2DVars.PPM, 0);
            // Keeps the view inside the map. With a 400 px camera width and a 1920 px map, x stays
            // within 200..1720. If the map is narrower than the camera, the first branch wins and
            // the view sticks to the left edge.
            if (cam.position.x < Main.CAM_WIDTH / 2f)
                cam.position.x = Main.CAM_WIDTH / 2f;
            else if (cam.position.x > tileMapWidth - (Main.CAM_WIDTH / 2f))
                cam.position.x = tileMapWidth - (Main.CAM_WIDTH / 2f);
            if (cam.position.y < Main.CAM_HEIGHT / 2f)
                cam.position.y = Main.CAM_HEIGHT / 2f;
            else if (cam.position.y > tileMapHeight - (Main.CAM_HEIGHT / 2f))
                cam.position.y = tileMapHeight - (Main.CAM_HEIGHT / 2f);
            cam.update();
            // draw tile map
            tmr.setView(cam);
            // Tiles are drawn first, and the entities follow with the same camera matrix, so they
            // appear on top of the map.
            tmr.render();
            // draw player
            sb.setProjectionMatrix(cam.combined);
            player.render(sb);
            for(int i=0; i<coins.size;i++) {
                coins.get(i).render(sb);
            }
            for(int i=0; i<crabs.size;i++) {
                crabs.get(i).render(sb);
            }
            for(int i=0; i<dragons.size;i++) {
                dragons.get(i).render(sb);
            }
            for(int i=0; i<sharks.size;i++) {
                sharks.get(i).render(sb);
            }
            for(int i=0; i<monkeys.size;i++) {
                monkeys.get(i).render(sb);
            }
            // draw HUD
            sb.setProjectionMatrix(hudCam.combined);
            hud.render(sb);
            // draw debug shapes
            if (debug) {
                // The debug view follows the player in meters with no clamping, unlike cam.
                box2dcam.position.set(player.getPosition(), 0);
                box2dcam.update();
                b2dr.render(world, box2dcam.combined);
            }
        }
        if (pause) {
            // The overlay covers the whole virtual screen, and the buttons draw over it.
            sb.setProjectionMatrix(hudCam.combined);
            sb.begin();
            sb.draw(tex, 0, 0, Main.V_WIDTH, Main.V_HEIGHT);
            sb.end();
            resum.render(sb);
            tryAgain.render(sb);
            menu.render(sb);
        }
    }

    @Override
    public void dispose() {
        // Disposing the world also destroys every body in it, so bodies are not destroyed one by
        // one.
        sb.dispose();
        regt.dispose();
        hud.dispose();
        tmr.dispose();
        tileMap.dispose();
        b2dr.dispose();
        world.dispose();
    }

    //****************************************
    //  private methods
    //****************************************

    private void createPlayer() {
        // The player body starts at (1, 3.84) m, i.e. (100, 384) px. Its main box is 0.2 x 0.32 m,
        // and its mask lets it collide with ground, coins, enemies, win and dead.
        BodyDef bdef = new BodyDef();
        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // creating body for player
        bdef.position.set(1f, 3.84f);
        bdef.type = BodyType.DynamicBody;
        // libGDX copies the shape into each fixture, so one PolygonShape is reused for both
        // fixtures and disposed after the second.
        Body body = world.createBody(bdef);
        // building fixtdef for body
        shape.setAsBox(0.1f, 0.16f);
        fdef.shape = shape;
        fdef.filter.categoryBits = B2DVars.BIT_PLAYER;
        fdef.filter.maskBits = B2DVars.BIT_GROUND | B2DVars.BIT_COIN | B2DVars.BIT_ENEMY | B2DVars.BIT_WIN
                | B2DVars.BIT_DEAD;
        // The main box and the foot share the BIT_PLAYER category; their string labels are what
        // tell the two fixtures apart.
        body.createFixture(fdef).setUserData("player");
        // creating foot collision
        shape.setAsBox(0.08f, 0.01f, new Vector2(0,-0.16f),0);
        fdef.shape = shape;
        fdef.filter.categoryBits = B2DVars.BIT_PLAYER;
        // The foot sensor is 0.16 x 0.02 m, centered on the bottom edge of the main box
        // (half-height 0.16), and reacts to ground only.
        fdef.filter.maskBits = B2DVars.BIT_GROUND;
        fdef.isSensor = true;
        // The foot is a sensor, so it reports ground contact without pushing the body.
        body.createFixture(fdef).setUserData("foot");
        player = new Player(body,gsm.getGame());
        shape.dispose();
        MassData md = body.getMassData();
        // With the mass set to 1 kg, the 150 N jump force gives 150 m/s² for one step: at a 1/60 s
        // step, that adds about 2.5 m/s upward.
        md.mass = 1;
        body.setMassData(md);

    }

    private void createTiles() {
        // MSave.level is zero-based here: level 0 loads maps/level-1.tmx.
        int level = MSave.level + 1;
        tileMap = new TmxMapLoader().load("maps/level-"+ level +".tmx");
        tmr = new OrthogonalTiledMapRenderer(tileMap); 
        MapProperties prop = tileMap.getProperties();
        int mapWidth = prop.get("width",Integer.class);
        int mapHeight = prop.get("height",Integer.class);
        int tileSize = prop.get("tilewidth",Integer.class);
        tileMapWidth = mapWidth * tileSize;
        tileMapHeight = mapHeight * tileSize;
        // All three builders read layers from the tileMap loaded above, so they must run after the
        // load.
        createCollision();
        createWinSensor();
        createDeadSensor();
    }

    private void createDeadSensor() {
        // getLayers().get returns null for a missing layer, so a map without a "dead" layer throws
        // here; any object that is not a polygon fails the cast below.
        MapLayer layer = tileMap.getLayers().get("dead");
        for (MapObject mo : layer.getObjects()) {
            PolygonMapObject pmo = (PolygonMapObject) mo;
            Polygon polygon = pmo.getPolygon();
            ChainShape cshape = new ChainShape();
            float[] vertices = new float[polygon.getVertices().length];
            for (int i = 0; i < polygon.getVertices().length; i++) {
                // Polygon vertices are relative to the object origin and are only scaled: (64, 32)
                // px becomes (0.64, 0.32) m.
                vertices[i] = polygon.getVertices()[i] / B2DVars.PPM;
            }
            // A map polygon is closed, so createLoop also joins the last vertex back to the first.
            cshape.createLoop(vertices);
            BodyDef bdef = new BodyDef();
            FixtureDef fdef = new FixtureDef();
            bdef.type = BodyType.StaticBody;
            // The body sits at the object's origin in meters, and the scaled local vertices are
            // offset from it.
            bdef.position.set(((Float) mo.getProperties().get("x")) / B2DVars.PPM, ((Float) mo.getProperties().get("y")) / B2DVars.PPM);
            fdef.shape = cshape;
            fdef.isSensor = true;
            // Win and dead sensors have only the player in their mask, so only the player triggers
            // them.
            fdef.filter.categoryBits = B2DVars.BIT_DEAD;
            fdef.filter.maskBits = B2DVars.BIT_PLAYER;
            Body body = world.createBody(bdef);
            body.createFixture(fdef).setUserData("dead");
            cshape.dispose();
        }
    }

    private void createWinSensor() {
        MapLayer layer = tileMap.getLayers().get("win");
        // Built like the dead sensors, but with the "win" category and label.
        for (MapObject mo : layer.getObjects()) {
            PolygonMapObject pmo = (PolygonMapObject) mo;
            Polygon polygon = pmo.getPolygon();
            ChainShape cshape = new ChainShape();
            float[] vertices = new float[polygon.getVertices().length];
            for (int i = 0; i < polygon.getVertices().length; i++) {
                vertices[i] = polygon.getVertices()[i] / B2DVars.PPM;
            }
            cshape.createLoop(vertices);
            BodyDef bdef = new BodyDef();
            FixtureDef fdef = new FixtureDef();
            bdef.type = BodyType.StaticBody;
            bdef.position.set(((Float) mo.getProperties().get("x")) / B2DVars.PPM, ((Float) mo.getProperties().get("y")) / B2DVars.PPM);
            fdef.shape = cshape;
            fdef.isSensor = true;
            fdef.filter.categoryBits = B2DVars.BIT_WIN;
            fdef.filter.maskBits = B2DVars.BIT_PLAYER;
            Body body = world.createBody(bdef);
            body.createFixture(fdef).setUserData("win");
            cshape.dispose();
        }
    }

    /**
     * Each polygon in the "collision" layer becomes a static closed chain labeled "ground".
     */
    private void createCollision() {
        MapLayer layer = tileMap.getLayers().get("collision");
        for (MapObject mo : layer.getObjects()) {
            PolygonMapObject pmo = (PolygonMapObject) mo;
            Polygon polygon = pmo.getPolygon();
            ChainShape cshape = new ChainShape();
            float[] vertices = new float[polygon.getVertices().length];
            for (int i = 0; i < polygon.getVertices().length; i++) {
                vertices[i] = polygon.getVertices()[i] / B2DVars.PPM;
            }
            cshape.createLoop(vertices);
            BodyDef bdef = new BodyDef();
            FixtureDef fdef = new FixtureDef();
            bdef.type = BodyType.StaticBody;
            bdef.position.set(((Float) mo.getProperties().get("x")) / B2DVars.PPM, ((Float) mo.getProperties().get("y")) / B2DVars.PPM);
            fdef.shape = cshape;
            // Box2D mixes fixture friction by geometric mean, so zero here makes every
            // player–ground contact frictionless, whatever the player's own friction.
            fdef.friction = 0;
            fdef.filter.categoryBits = B2DVars.BIT_GROUND;
            // The mask is the player only, so the ground collides with nothing else.
            fdef.filter.maskBits = B2DVars.BIT_PLAYER;
            Body body = world.createBody(bdef);
            body.createFixture(fdef).setUserData("ground");
            cshape.dispose();
        }
    }

    private void createCoins() {
        coins = new Array<Coin>();
        MapLayer layer = tileMap.getLayers().get("coins");
        BodyDef bdef = new BodyDef();
        FixtureDef fdef = new FixtureDef();
        for (MapObject mo : layer.getObjects()) {
            bdef.type = BodyType.StaticBody;
            // The object's corner is shifted by 16 px on each axis before the scaling: x = 320
            // gives (320 + 16) / 100 = 3.36 m.
            float x = (((Float) mo.getProperties().get("x") + 16) / B2DVars.PPM);
            float y = (((Float) mo.getProperties().get("y") + 16) / B2DVars.PPM);
            bdef.position.set(x,y);
            CircleShape cs = new CircleShape();
            // A radius of 0.16 m is 16 px, matching the 16 px offset above.
            cs.setRadius(0.16f);
            fdef.shape = cs;
            fdef.isSensor = true;
            fdef.filter.categoryBits = B2DVars.BIT_COIN;
            fdef.filter.maskBits = B2DVars.BIT_PLAYER;
            Body body = world.createBody(bdef);
            body.createFixture(fdef).setUserData("coin");
            Coin c = new Coin(body,gsm.getGame());
            coins.add(c);
            // The body's user data holds the Coin, so update can find the list entry from a
            // removed body; the fixture keeps the "coin" string.
            body.setUserData(c);
            cs.dispose();
        }
        // The total is the number of coin objects in the map, so it depends on the coins being
        // built after the player.
        player.setTotalCrystals(coins.size);
    }

    private void createEnemys() {
        crabs = new Array<Crab>();
        dragons = new Array<Dragon>();
        sharks = new Array<Shark>();
        monkeys = new Array<Monkey>();
        MapLayer layer = tileMap.getLayers().get("enemy");
        BodyDef bdef = new BodyDef();
        FixtureDef fdef = new FixtureDef();
        // crab part
        if (layer.getObjects().getCount()>0) {
            for (MapObject mo : layer.getObjects()) {
                bdef.type = BodyType.KinematicBody;
                float x = (((Float) mo.getProperties().get("x")) / B2DVars.PPM);
                float y = (((Float) mo.getProperties().get("y") - 20) / B2DVars.PPM);
                bdef.position.set(x, y);
                bdef.linearVelocity.set(0, 0);
                bdef.fixedRotation = true;
                PolygonShape shape = new PolygonShape();
                shape.setAsBox(0.15f, 0.11f);
                fdef.shape = shape;
                fdef.friction = 0;
                fdef.isSensor = true;
                fdef.filter.categoryBits = B2DVars.BIT_ENEMY;
                fdef.filter.maskBits = B2DVars.BIT_PLAYER;
                Body body = world.createBody(bdef);
                // All enemy kinds share the "enemyS" label and the enemy category, so any of them
                // ends the run on contact.
                body.createFixture(fdef).setUserData("enemyS");
                // The patrol runs from 0.48 m left of the spawn to 0.8 m right of it; a spawn at x
                // = 2 m gives 1.52..2.8 m.
                Vector2[] waypoints = {new Vector2(x - 0.48f, y),
                        new Vector2(x + 0.8f, y)};
                Crab c = new Crab(body, gsm.getGame(), waypoints);
                crabs.add(c);
                body.setUserData(c);
                shape.dispose();
            }
        }
        // dragon part
        for (MapObject mo : tileMap.getLayers().get("dragon").getObjects()) {
            bdef.type = BodyType.KinematicBody;
            float x = (((Float) mo.getProperties().get("x") + 16) / B2DVars.PPM);
            float y = (((Float) mo.getProperties().get("y") + 16) / B2DVars.PPM);
            bdef.position.set(x,y);
            bdef.linearVelocity.set(0,0);
            bdef.fixedRotation = false;
            PolygonShape shape = new PolygonShape();
            shape.setAsBox(0.125f, 0.16f);
            fdef.shape = shape;
            fdef.friction = 0;
            fdef.isSensor = true;
            fdef.filter.categoryBits = B2DVars.BIT_ENEMY;
            fdef.filter.maskBits = B2DVars.BIT_PLAYER;
            Body body = world.createBody(bdef);
            body.createFixture(fdef).setUserData("enemyS");
            // Vertical patrol from 0.64 m (64 px) below the spawn to 0.64 m above it.
            Vector2[] waypoints = {new Vector2(x, y - 0.64f),
                    new Vector2(x, y + 0.64f)};
            Dragon c = new Dragon(body,gsm.getGame(),waypoints);
            dragons.add(c);
            body.setUserData(c);
            shape.dispose();
        }
        // shark part
        for (MapObject mo : tileMap.getLayers().get("shark").getObjects()) {
            bdef.type = BodyType.KinematicBody;
            float x = (((Float) mo.getProperties().get("x") + 16) / B2DVars.PPM);
            float y = (((Float) mo.getProperties().get("y") + 16) / B2DVars.PPM);
            bdef.position.set(x,y);
            bdef.linearVelocity.set(0,0);
            bdef.fixedRotation = false;
            PolygonShape shape = new PolygonShape();
            shape.setAsBox(0.1f, 0.16f);
            fdef.shape = shape;
            fdef.friction = 0;
            fdef.isSensor = true;
            fdef.filter.categoryBits = B2DVars.BIT_ENEMY;
            fdef.filter.maskBits = B2DVars.BIT_PLAYER;
            Body body = world.createBody(bdef);
            body.createFixture(fdef).setUserData("enemyS");
            // Sharks get no waypoints, unlike the other three kinds.
            Shark c = new Shark(body,gsm.getGame());
            sharks.add(c);
            MassData md = body.getMassData();
            md.mass = 1;
            body.setMassData(md);
            body.setUserData(c);
            shape.dispose();
        }
        // monkey part
        for (MapObject mo : tileMap.getLayers().get("monkey").getObjects()) {
            bdef.type = BodyType.KinematicBody;
            float x = (((Float) mo.getProperties().get("x") + 16) / B2DVars.PPM);
            float y = (((Float) mo.getProperties().get("y") + 16) / B2DVars.PPM);
            bdef.position.set(x,y);
            bdef.linearVelocity.set(0,0);
            bdef.fixedRotation = false;
            PolygonShape shape = new PolygonShape();
            // The narrowest enemy box: 0.125 m wide and 0.32 m tall.
            shape.setAsBox(0.0625f, 0.16f);
            fdef.shape = shape;
            fdef.friction = 0;
            fdef.isSensor = true;
            fdef.filter.categoryBits = B2DVars.BIT_ENEMY;
            fdef.filter.maskBits = B2DVars.BIT_PLAYER;
            Body body = world.createBody(bdef);
            body.createFixture(fdef).setUserData("enemyS");
            Vector2[] waypoints = {new Vector2(x, y - 0.64f),
                    new Vector2(x, y + 0.64f)};
            Monkey c = new Monkey(body,gsm.getGame(),waypoints);
            monkeys.add(c);
            body.setUserData(c);
            shape.dispose();
        }
    }

    private void win() {
        // Copies the collected and total crystal counts and the HUD's elapsed time into the static
        // MSave fields, which outlive this state.
        MSave.gettedCoins = player.getNumCrystals();
        MSave.totalCoins = player.getTotalCrystals();
        MSave.neededTime = hud.timeAll();
    }
}
