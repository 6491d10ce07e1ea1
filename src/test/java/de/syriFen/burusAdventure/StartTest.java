/*
 * Launches the game without running any frame, checks that the loading screen comes first, then
 * runs frames until the main menu appears.
 */
package de.syriFen.burusAdventure;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import de.syriFen.burusAdventure.states.Load;
import de.syriFen.burusAdventure.states.MMenu;

public class StartTest {

    @Test
    public void loadingScreenLeadsToTheMainMenu() {
        TestGame g = TestGame.launch();
        assertTrue(g.top() instanceof Load);
        g.toMenu();
        assertTrue(g.top() instanceof MMenu);
    }
}
