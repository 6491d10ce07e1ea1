/*
 * Plays levels through the pointer as a person would: a press low on the screen walks towards that
 * side, the middle stands still and a press near the top jumps. The helpers reach a level from the
 * main menu, hold the pointer until an end screen replaces the level, and take snapshots of the
 * four enemies. The tests read the player, the contact listener and the world out of Play by
 * reflection.
 */
package de.syriFen.burusAdventure;

import static de.syriFen.burusAdventure.TestGame.get;
import static org.junit.Assert.*;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import de.syriFen.burusAdventure.entities.B2DSprite;
import de.syriFen.burusAdventure.entities.HUD;
import de.syriFen.burusAdventure.entities.Player;
import de.syriFen.burusAdventure.handlers.LevelButton;
import de.syriFen.burusAdventure.handlers.MSave;
import de.syriFen.burusAdventure.handlers.MyContactListener;
import de.syriFen.burusAdventure.handlers.Progress;
import de.syriFen.burusAdventure.states.GameState;
import de.syriFen.burusAdventure.states.Lose;
import de.syriFen.burusAdventure.states.MMenu;
import de.syriFen.burusAdventure.states.Play;
import de.syriFen.burusAdventure.states.Win;

/** The jobs inside a level and the two screens that end it, played with the pointer and keys. */
public class PlayTest {

    /**
     * Centres of level buttons 1, 2 and 24 on the level selection, in menu coordinates.
     */
    static final float[] LEVEL_1 = {140, 275}, LEVEL_2 = {190, 285}, LEVEL_24 = {390, 102.5f};

    /** From the main menu through the level selection into a level; frames until it stands. */
    static Play play(TestGame g, float[] level) {
        g.clickHud(80, 220);
        g.clickHud(level[0], level[1]);
        // Sixty frames let the player fall onto the ground before a test begins.
        g.frames(60);
        return (Play) g.top();
    }

    static Player player(GameState play) {
        return get(play, "player");
    }

    /**
     * Holds the pointer at screen pixels until the screen on top changes, then waits the 0.5 s
     * until that screen shows its buttons.
     */
    static GameState holdUntilLeft(TestGame g, int sx, int sy) {
        GameState level = g.top();
        g.press(sx, sy);
        // At most 1200 frames, so a level that never ends fails its assertion instead of hanging.
        for (int i = 0; i < 1200 && g.top() == level; i++) g.frames(1);
        g.release();
        g.frames(30);
        return g.top();
    }

    @Test
    public void playerStandsWalksJumpsAndCollectsCoinsWhileEnemiesMove() {
        TestGame g = TestGame.start();
        Play play = play(g, LEVEL_1);
        Player player = player(play);
        MyContactListener cl = get(play, "cl");
        World world = get(play, "world");
        // The player rests at about 0.81 m, and the foot counts a ground contact.
        assertEquals(0.81f, player.getPosition().y, 0.02f);
        assertTrue(cl.isPlayerOnGround());
        Vector2[] enemies = enemyPositions(play);

        int bodies = world.getBodyCount();
        g.press(1100, 600);
        g.frames(85); // past the first coin at 3 m
        // Walking speed is a fixed 1.5 m/s; one of the level's two crystals is taken, and its body
        // has left the world.
        assertEquals(1.5f, player.getBody().getLinearVelocity().x, 0.001f);
        assertEquals(1, player.getNumCrystals());
        assertEquals(2, player.getTotalCrystals());
        assertEquals(1, ((Array<?>) get(play, "coins")).size);
        assertEquals(bodies - 1, world.getBodyCount());
        g.drag(640, 600);
        // Dragging to the middle stops the walk and dragging to the left reverses it, without a
        // new press.
        assertEquals(0, player.getBody().getLinearVelocity().x, 0.001f);
        g.drag(100, 600);
        assertEquals(-1.5f, player.getBody().getLinearVelocity().x, 0.001f);
        g.release();
        assertEquals(0, player.getBody().getLinearVelocity().x, 0.001f);
        assertEquals(1, player.getNumCrystals());

        g.press(640, 100);
        g.release();
        // The jump starts on the press, since the foot touches ground.
        assertTrue(player.getBody().getLinearVelocity().y > 1);
        g.frames(5);
        float vy = player.getBody().getLinearVelocity().y;
        // Five frames later the foot is off the ground, so the new press adds no lift and gravity
        // keeps lowering the upward speed.
        g.press(640, 100); // in the air: no jump
        assertTrue(player.getBody().getLinearVelocity().y < vy);
        g.release();

        g.frames(60);
        assertTrue(((HUD) get(play, "hud")).timeAll() >= 2);
        Vector2[] later = enemyPositions(play);
        // Each of the four enemies has moved since the level first stood still.
        for (int i = 0; i < enemies.length; i++) assertNotEquals(enemies[i], later[i]);
        assertEquals(enemies[3].y, later[3].y, 0.9f); // the shark leaps and sinks in its 0.9 m
    }

    static Vector2[] enemyPositions(Play play) {
        String[] kinds = {"crabs", "dragons", "monkeys", "sharks"};
        Vector2[] at = new Vector2[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            Array<B2DSprite> of = get(play, kinds[i]);
            // Level 1 must hold exactly one enemy of each kind.
            assertEquals(1, of.size);
            // Copied, so the snapshot stays fixed while the body moves on.
            at[i] = new Vector2(of.get(0).getPosition());
        }
        return at;
    }

    @Test
    public void touchingAnEnemyOrTheDeadZoneLoses() {
        TestGame g = TestGame.start();
        Play play = play(g, LEVEL_1);
        // Walking left from the start ends in the Lose screen.
        assertTrue(holdUntilLeft(g, 100, 600) instanceof Lose);
        g.clickHud(213.33f, 30); // restart
        Play again = (Play) g.top();
        assertNotSame(play, again);
        // Restart replays the same level from its start position at 1 m.
        assertEquals(0, MSave.level);
        assertEquals(1f, player(again).getPosition().x, 0.001f);
        g.frames(60);
        assertTrue(holdUntilLeft(g, 100, 600) instanceof Lose);
        g.clickHud(426.67f, 30); // menu
        assertTrue(g.top() instanceof MMenu);

        Progress.setBoolean(0, true, 0);
        play(g, LEVEL_2);
        assertEquals(1, MSave.level);
        assertTrue(holdUntilLeft(g, 100, 600) instanceof Lose);
        // The back key on the Lose screen returns to the main menu without quitting the app.
        g.back();
        assertTrue(g.top() instanceof MMenu);
        verify(Gdx.app, never()).exit();
        assertTrue(play(g, LEVEL_1) instanceof Play);
    }

    /** A touch held from the level over where an end screen's button appears waits for it. */
    @Test
    public void aTouchHeldIntoTheEndScreenDoesNotPressItsHiddenButtons() {
        TestGame g = TestGame.start();
        int[][] holds = {{400, 680}, {1000, 660}}; // walking left over try again, right over next
        Class<?>[] ends = {Lose.class, Win.class};
        for (int i = 0; i < holds.length; i++) {
            Play level = play(g, LEVEL_1);
            // Screen (400, 680) is menu point (200, 20), and (1000, 660) is (500, 30), near where
            // the end screens put their buttons.
            g.press(holds[i][0], holds[i][1]);
            for (int f = 0; f < 1200 && g.top() == level; f++) g.frames(1);
            GameState end = g.top();
            assertTrue(ends[i].isInstance(end));
            // Twenty more frames with the touch held must leave the end screen on top.
            g.frames(20);
            assertSame(end, g.top());
            g.release();
            g.back();
        }
    }

    @Test
    public void reachingTheWinZoneWinsAndSavesTheProgress() {
        TestGame g = TestGame.start();
        play(g, LEVEL_1);
        Win win = (Win) holdUntilLeft(g, 1100, 600);
        assertEquals(2, MSave.gettedCoins);
        assertEquals(2, MSave.totalCoins);
        // Level 1 allows 70 s, and the walk takes between 5 and 9 s.
        assertEquals("01 : 10", get(win, "timeB"));
        assertTrue(((String) get(win, "timeA")).matches("00 : 0[5-9]"));
        assertEquals(5, Progress.check(0));
        assertEquals(1, Progress.check(1));
        for (String flag : new String[] {"winned0", "inTime0", "allCoins0"}) {
            assertTrue(flag, TestGame.savedPreferences("Progress").getBoolean(flag));
        }

        g.clickHud(160, 30); // restart
        assertEquals(0, MSave.level);
        g.frames(60);
        assertTrue(holdUntilLeft(g, 1100, 600) instanceof Win);
        g.clickHud(480, 30); // next level
        assertTrue(g.top() instanceof Play);
        assertEquals(1, MSave.level);
        g.frames(60);
        assertTrue(holdUntilLeft(g, 1100, 600) instanceof Win);
        g.clickHud(320, 30); // menu
        assertTrue(g.top() instanceof MMenu);

        Progress.setBoolean(22, true, 0);
        play(g, LEVEL_24);
        win = (Win) holdUntilLeft(g, 1100, 600);
        // The last level's win screen has no next button.
        assertNull(get(win, "next"));
        g.back();
        assertTrue(g.top() instanceof MMenu);
        verify(Gdx.app, never()).exit();

        // A new start rebuilds the selection from disk: levels 1 and 2 won in time with all coins,
        // level 3 open and level 4 locked.
        g = TestGame.restart();
        g.clickHud(80, 220);
        LevelButton[] levels = get(g.top(), "levelselect");
        assertEquals(5, levels[0].getState());
        assertEquals(5, levels[1].getState());
        assertEquals(1, levels[2].getState());
        assertEquals(0, levels[3].getState());
    }
}
