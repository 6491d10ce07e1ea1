/*
 * Manages the game's screens as a stack of GameState objects, where only the top one is updated
 * and rendered each frame. Integer codes are turned into new state instances by getState, so every
 * push builds a fresh state. The constructor starts looping background music at half volume and
 * then pushes the LOAD state, so update and render have a state to call right after construction.
 */
package de.syriFen.burusAdventure.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.jalnetor.game.Main;

import de.syriFen.burusAdventure.states.GameState;
import de.syriFen.burusAdventure.states.LMenu;
import de.syriFen.burusAdventure.states.Load;
import de.syriFen.burusAdventure.states.Lose;
import de.syriFen.burusAdventure.states.MMenu;
import de.syriFen.burusAdventure.states.Play;
import de.syriFen.burusAdventure.states.Tutorial;
import de.syriFen.burusAdventure.states.Win;

import java.util.Stack;

public class GameStateManager {

    // game
    private Main game;
    private Music bgMusic;
    private Stack<GameState> gameStates;


    public static final int PLAY = 0;
    public static final int LOAD =1;
    public static final int MENU = 2;
    public static final int CHANGELEVEL = 3;
    public static final int WIN = 4;
    public static final int DEAD = 5;
    public static final int TUTORIAL = 6;


    public GameStateManager(Main game) {

        this.bgMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/bgMusic.mp3"));
        bgMusic.setLooping(true);
        bgMusic.setVolume(0.5f);
        bgMusic.play();
        this.game = game;
        gameStates = new Stack<GameState>();
        pushState(LOAD);
    }

    public Main game() {return game;}

    public void update(float dt) {
        gameStates.peek().update(dt);
    }

    public void render() {
        gameStates.peek().render();
    }

    private GameState getState(int state){

        if (state==WIN) return new Win(this);
        if (state==CHANGELEVEL) return new LMenu(this);
        if (state==PLAY) return new Play(this);
        if (state==MENU) return new MMenu(this);
        if (state==LOAD) return new Load(this);
        if (state==DEAD) return new Lose(this);
        if (state==TUTORIAL) return new Tutorial(this);
        // An unrecognised code returns null, and that null is what pushState places on the stack.
        return null;
    }

    /**
     * Replaces the top state: the current one is popped and disposed before the new one is built
     * and pushed.
     */
    public void setState(int state) {
        popState();
        pushState(state);
    }

    public void pushState(int state){
        gameStates.push(getState(state));
    }

    /**
     * Stack.pop throws EmptyStackException when nothing is left. The removed state is disposed, so
     * callers must not keep using it afterwards.
     */
    public void popState(){
        GameState g = gameStates.pop();
        g.dispose();
    }

    public Main getGame() {
        return game;
    }
}
