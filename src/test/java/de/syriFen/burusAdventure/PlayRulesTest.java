/*
 * Checks the end-of-level rules apart from playing: which flags a win records, that frames of any
 * length are drawn once, and that a level stops updating its enemies once it has ended. Win
 * screens are pushed straight onto the stack after the MSave fields are set, so the new screen
 * sees the given result.
 */
package de.syriFen.burusAdventure;

import static de.syriFen.burusAdventure.TestGame.get;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.Main;

import org.junit.Test;

import de.syriFen.burusAdventure.entities.Crab;
import de.syriFen.burusAdventure.handlers.GameStateManager;
import de.syriFen.burusAdventure.handlers.MSave;
import de.syriFen.burusAdventure.handlers.Progress;
import de.syriFen.burusAdventure.states.GameState;
import de.syriFen.burusAdventure.states.Lose;
import de.syriFen.burusAdventure.states.Play;
import de.syriFen.burusAdventure.states.Win;

/** The rules that the end of a level rests on. */
public class PlayRulesTest {

    static Win win(TestGame g, int level, float time, int coins, int total) {
        MSave.level = level;
        MSave.neededTime = time;
        MSave.gettedCoins = coins;
        MSave.totalCoins = total;
        ((GameStateManager) get(g.main, "gsm")).pushState(GameStateManager.WIN);
        return (Win) g.top();
    }

    @Test
    public void winRecordsOnlyTheFlagsEarnedAgainstThatLevelsTime() {
        TestGame g = TestGame.start();
        Win slow = win(g, 10, 106, 3, 3); // level 11 allows 105 s
        // 106 s is over level 11's limit of 105 s, shown as 01 : 45, so the in-time flag stays
        // false while the win and coin flags are set.
        assertEquals("01 : 45", get(slow, "timeB"));
        assertTrue(Progress.winned[10]);
        assertFalse(Progress.inTime[10]);
        assertTrue(Progress.allCoins[10]);
        assertEquals(2, (int) get(slow, "state"));

        Win missed = win(g, 9, 60, 1, 3); // level 10 allows 60 s
        assertEquals("01 : 00", get(missed, "timeB"));
        // A time equal to the limit counts as in time, and one coin of three earns no coin flag,
        // so check gives 3.
        assertTrue(Progress.inTime[9]);
        assertFalse(Progress.allCoins[9]);
        assertEquals(1, (int) get(missed, "state"));
        assertEquals(3, Progress.check(9));
    }

    /** Main draws each frame once, be it shorter or longer than a logic step. */
    @Test
    public void eachFrameIsDrawnOnce() {
        TestGame g = TestGame.start();
        Play play = PlayTest.play(g, PlayTest.LEVEL_1);
        // One frame half a logic step long and one three steps long; either way four frames clear
        // the screen four times.
        float[] deltas = {Main.STEP / 2, Main.STEP * 3};
        for (float delta : deltas) {
            TestGame.delta = delta;
            clearInvocations(Gdx.gl20);
            g.frames(4);
            verify(Gdx.gl20, times(4)).glClear(GL20.GL_COLOR_BUFFER_BIT);
        }
        // The back key, polled in render, still pauses and resumes once a press.
        TestGame.delta = Main.STEP / 2;
        g.back();
        assertTrue(get(play, "pause"));
        g.back();
        assertFalse(get(play, "pause"));
    }

    /** Play.update must not go on with a level that setState has just disposed. */
    @Test
    public void anEndedLevelIsNotUpdatedAnyMore() {
        TestGame g = TestGame.start();
        // Winning level 1 opens level 2 for the third run.
        Progress.setBoolean(0, true, 0);
        float[][] levels = {PlayTest.LEVEL_1, PlayTest.LEVEL_1, PlayTest.LEVEL_2};
        // Screen x 100 walks left into a loss, and 1100 walks right into the win zone.
        int[] towards = {100, 1100, 100};
        Class<?>[] ends = {Lose.class, Win.class, Lose.class};
        for (int i = 0; i < levels.length; i++) {
            if (i > 0) g = TestGame.restart();
            Play play = PlayTest.play(g, levels[i]);
            List<GameState> updatedUnder = new ArrayList<GameState>();
            Crab watcher = mock(Crab.class);
            // The lambda needs a variable that is not reassigned, and g changes with each run.
            final TestGame game = g;
            // The mock crab records which screen is on top every time Play updates it.
            doAnswer(inv -> updatedUnder.add(game.top())).when(watcher).update(anyFloat());
            ((Array<Crab>) get(play, "crabs")).add(watcher);
            assertTrue(ends[i].isInstance(PlayTest.holdUntilLeft(g, towards[i], 600)));
            // Every recorded update happened while the level was still on top, so none ran after
            // the switch to the end screen.
            for (GameState top : updatedUnder) assertSame(play, top);
        }
    }
}
