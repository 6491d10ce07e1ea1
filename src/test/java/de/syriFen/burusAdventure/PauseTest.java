/*
 * Walks right in level 1, pauses with the back key and checks that the pause screen freezes the
 * level and that its three buttons resume, restart and leave.
 */
package de.syriFen.burusAdventure;

import static de.syriFen.burusAdventure.TestGame.get;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

import de.syriFen.burusAdventure.entities.HUD;
import de.syriFen.burusAdventure.states.MMenu;
import de.syriFen.burusAdventure.states.Play;

public class PauseTest {

    @Test
    public void backKeyPausesAndThePauseScreenResumesRestartsOrLeaves() {
        TestGame g = TestGame.start();
        Play play = PlayTest.play(g, PlayTest.LEVEL_1);
        g.press(1100, 600);
        g.frames(70);
        g.back();
        // The back key pauses even while the pointer is held.
        assertTrue(get(play, "pause"));
        Vector2 at = new Vector2(PlayTest.player(play).getPosition());
        Vector2[] enemies = PlayTest.enemyPositions(play);
        float time = ((HUD) get(play, "hud")).timeAll();
        // The pointer stays held while paused, yet the player, the enemies and the clock must stay
        // exactly as they were.
        g.frames(90);
        assertEquals(at, PlayTest.player(play).getPosition());
        assertArrayEquals(enemies, PlayTest.enemyPositions(play));
        assertEquals(time, ((HUD) get(play, "hud")).timeAll(), 0);
        g.release();

        g.clickHud(320, 160); // resume
        assertFalse(get(play, "pause"));
        g.frames(90);
        assertTrue(((HUD) get(play, "hud")).timeAll() > time);
        assertNotEquals(enemies[0], PlayTest.enemyPositions(play)[0]);

        g.back();
        g.clickHud(320, 100); // restart
        Play again = (Play) g.top();
        assertNotSame(play, again);
        // A restarted level places the player back at 1 m.
        assertEquals(1f, PlayTest.player(again).getPosition().x, 0.001f);

        g.back();
        g.clickHud(320, 40); // main menu
        assertTrue(g.top() instanceof MMenu);
    }
}
