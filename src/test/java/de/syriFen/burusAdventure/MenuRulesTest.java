/*
 * Checks the menu building blocks one at a time on a freshly started game: the six values
 * Progress.check gives for a level, the lookup of texts by language and code, and the hit tests of
 * the three button kinds. Each test begins with TestGame.start, which clears all progress and sets
 * German.
 */
package de.syriFen.burusAdventure;

import static de.syriFen.burusAdventure.TestGame.get;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

import de.syriFen.burusAdventure.handlers.Language;
import de.syriFen.burusAdventure.handlers.LanguageButton;
import de.syriFen.burusAdventure.handlers.LevelButton;
import de.syriFen.burusAdventure.handlers.MyButton;
import de.syriFen.burusAdventure.handlers.Progress;

/** The rules that the menus rest on: level states, texts and the buttons' hit tests. */
public class MenuRulesTest {

    @Test
    public void progressCheckGivesEachOfItsSixResults() {
        TestGame.start();
        assertEquals("first level, nothing won", 1, Progress.check(0));
        assertEquals("locked", 0, Progress.check(1));
        Progress.setBoolean(0, true, 0);
        assertEquals("won", 2, Progress.check(0));
        assertEquals("open after a won level", 1, Progress.check(1));
        Progress.setBoolean(0, true, 1);
        assertEquals("won in time", 3, Progress.check(0));
        Progress.setBoolean(0, true, 2);
        assertEquals("won in time with all coins", 5, Progress.check(0));
        Progress.setBoolean(0, false, 1);
        assertEquals("won with all coins", 4, Progress.check(0));
        Progress.setBoolean(5, true, 1);
        Progress.setBoolean(5, true, 2);
        // Index 5 has its time and coin flags but no win, and level 5 before it is unwon as well,
        // so check gives 0.
        assertEquals("flags without the win count nothing", 0, Progress.check(5));
    }

    @Test
    public void languageGivesTextsByCodeAndASpaceForUnknownOnes() {
        TestGame.start();
        assertEquals("Level spielen", Language.getText(0));
        assertEquals("Naechstes Level", Language.getText(9));
        assertEquals(" ", Language.getText(10));
        Language.actualLanguage = 1;
        assertEquals("Play", Language.getText(0));
        assertEquals("Next Level", Language.getText(9));
        assertEquals(" ", Language.getText(-1));
        Language.actualLanguage = 2;
        assertEquals(" ", Language.getText(0));
        // Resets the static language for the rest of the run.
        Language.actualLanguage = 0;
    }

    @Test
    public void buttonsAreHitInsideTheirEdgesOnly() {
        TestGame g = TestGame.start();
        MyButton play = get(g.top(), "play"); // centre (80, 220), 128 x 40
        // The edges lie at x 16 and 144 and at y 200 and 240; points a hundredth inside hit and
        // points on an edge miss, so the test is strict on every side.
        assertTrue(play.isClicked(new Vector2(16.01f, 200.01f)));
        assertTrue(play.isClicked(new Vector2(143.99f, 239.99f)));
        assertFalse(play.isClicked(new Vector2(16, 220)));
        assertFalse(play.isClicked(new Vector2(144, 220)));
        assertFalse(play.isClicked(new Vector2(80, 200)));
        assertFalse(play.isClicked(new Vector2(80, 240)));

        LanguageButton german = ((LanguageButton[]) get(g.top(), "lbuttons"))[0]; // (576, 18), 20
        assertTrue(german.isClicked(new Vector2(566.01f, 8.01f)));
        // The 20-pixel flag spans 566 to 586 across and 8 to 28 up.
        assertFalse(german.isClicked(new Vector2(566, 18)));
        assertFalse(german.isClicked(new Vector2(576, 28)));

        // Opens the level selection, where the first level's 45-pixel square spans 117.5 to 162.5
        // across and 252.5 to 297.5 up.
        g.clickHud(80, 220);
        LevelButton first = ((LevelButton[]) get(g.top(), "levelselect"))[0]; // (140, 275), 45
        assertTrue(first.isClicked(new Vector2(117.51f, 252.51f)));
        assertFalse(first.isClicked(new Vector2(162.5f, 275)));
        assertFalse(first.isClicked(new Vector2(140, 252.5f)));
    }
}
