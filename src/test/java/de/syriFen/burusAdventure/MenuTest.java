/*
 * Drives the real screens through TestGame: clicks are given in the main menu's half-size
 * coordinates and turned into screen pixels, so the constants below are the centres where each
 * button is drawn and hit. The tests follow screen changes by the state on top of the stack and
 * read button texts and states through reflection. A mocked SpriteBatch, put into a screen's sb
 * field, shows what is drawn.
 */
package de.syriFen.burusAdventure;

import static de.syriFen.burusAdventure.TestGame.get;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

import de.syriFen.burusAdventure.handlers.LanguageButton;
import de.syriFen.burusAdventure.handlers.LevelButton;
import de.syriFen.burusAdventure.handlers.MSave;
import de.syriFen.burusAdventure.handlers.Progress;
import de.syriFen.burusAdventure.states.LMenu;
import de.syriFen.burusAdventure.states.MMenu;
import de.syriFen.burusAdventure.states.Play;
import de.syriFen.burusAdventure.states.Tutorial;

/** The screens outside a level, clicked at the places where they are drawn. */
public class MenuTest {

    /**
     * Centres of the four main menu buttons and of the two flags, in menu coordinates.
     */
    static final float[] PLAY = {80, 220}, TUTORIAL = {80, 160}, CREDITS = {80, 100}, EXIT = {80, 40};
    static final float[] GERMAN = {576, 18}, ENGLISH = {608, 18};

    static void click(TestGame g, float[] at) {
        g.clickHud(at[0], at[1]);
    }

    @Test
    public void mainMenuOpensItsScreensTogglesCreditsAndQuits() {
        TestGame g = TestGame.start();
        click(g, PLAY);
        assertTrue(g.top() instanceof LMenu);
        g.back();
        click(g, TUTORIAL);
        assertTrue(g.top() instanceof Tutorial);
        g.clickHud(320, 45);
        assertTrue(g.top() instanceof MMenu);

        // Screen pixel (160, 520) is menu point (80, 100), the credits button; held for ten more
        // frames it must still toggle only once.
        g.press(160, 520); // credits, held for several frames: one toggle
        g.frames(10);
        g.release();
        assertTrue(get(g.top(), "creditsP"));
        click(g, CREDITS);
        assertFalse(get(g.top(), "creditsP"));
        verify(Gdx.app, never()).exit();

        // The exit button quits the app; after the record is cleared, the back key on the main
        // menu quits it exactly once.
        click(g, EXIT);
        verify(Gdx.app, atLeastOnce()).exit();
        clearInvocations(Gdx.app);
        g.back();
        verify(Gdx.app).exit();
    }

    @Test
    public void flagsSwitchTheLanguageOfAllScreensAndSaveIt() {
        TestGame g = TestGame.start();
        click(g, ENGLISH);
        MMenu menu = (MMenu) g.top();
        assertEquals("Play", get(get(menu, "play"), "text"));
        assertEquals("Turorial", get(get(menu, "tutorial"), "text"));
        assertEquals("Credits", get(get(menu, "credits"), "text"));
        assertEquals("Exit", get(get(menu, "close"), "text"));
        LanguageButton[] flags = get(menu, "lbuttons");
        assertEquals(0, (int) get(flags[0], "state"));
        assertEquals(1, (int) get(flags[1], "state"));
        // The default differs from the expected value, so the check fails if the key was never
        // written to disk.
        assertEquals(1, TestGame.savedPreferences("Settings").getInteger("whichLanguage", 0));
        SpriteBatch sb = mock(SpriteBatch.class);
        TestGame.set(menu, "sb", sb);
        // The German flag must be drawn at 566, 8 with size 20, the same square its hit test uses.
        g.frames(30); // shown after 0.5 s, each flag over the square where it is hit
        verify(sb, atLeastOnce())
                .draw(any(TextureRegion.class), eq(GERMAN[0] - 10), eq(GERMAN[1] - 10), eq(20f), eq(20f));

        click(g, PLAY);
        g.clickHud(140, 275);
        g.back(); // the pause screen of level 1
        assertEquals("Continue", get(get(g.top(), "resum"), "text"));
        assertEquals("Restart", get(get(g.top(), "tryAgain"), "text"));
        assertEquals("Back to menu", get(get(g.top(), "menu"), "text"));

        // A new Main reads the saved setting, so its menu starts in English.
        g = TestGame.restart();
        assertEquals("Play", get(get(g.top(), "play"), "text"));
        click(g, GERMAN);
        assertEquals("Level spielen", get(get(g.top(), "play"), "text"));
        assertEquals(1, (int) get(((LanguageButton[]) get(g.top(), "lbuttons"))[0], "state"));
        assertEquals(0, TestGame.savedPreferences("Settings").getInteger("whichLanguage", 1));
    }

    @Test
    public void tutorialShowsFivePagesOfTheChosenLanguage() {
        TestGame g = TestGame.start();
        click(g, ENGLISH);
        click(g, TUTORIAL);
        Tutorial t = (Tutorial) g.top();
        SpriteBatch sb = mock(SpriteBatch.class);
        TestGame.set(t, "sb", sb);
        // bgs holds the German pages from index 0 and the English ones from index 5 to 9, as the
        // draws below show.
        Texture[] pages = get(t, "bgs");
        TextureRegion last = get(get(t, "last"), "reg");
        TextureRegion next = get(get(t, "next"), "reg");

        g.frames(1);
        verify(sb).draw(eq(pages[5]), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        // On the first page the back arrow is hidden and the next arrow shown; on the last page it
        // is the other way round.
        verify(sb, never()).draw(eq(last), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        verify(sb).draw(eq(next), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        // Four clicks reach the last page, and the fifth must leave it there.
        for (int i = 0; i < 5; i++) g.clickHud(426.67f, 45); // one click more than there are pages
        clearInvocations(sb);
        g.frames(1);
        verify(sb).draw(eq(pages[9]), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        verify(sb).draw(eq(last), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        verify(sb, never()).draw(eq(next), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        g.clickHud(213.33f, 45);
        // counter runs from 0 within the chosen language, so one step back from the fifth page
        // leaves it at 3.
        assertEquals(3, (int) get(t, "counter"));

        g.clickHud(320, 45);
        click(g, GERMAN);
        click(g, TUTORIAL);
        t = (Tutorial) g.top();
        TestGame.set(t, "sb", sb);
        g.frames(1);
        verify(sb).draw(eq(((Texture[]) get(t, "bgs"))[0]), anyFloat(), anyFloat(), anyFloat(), anyFloat());
    }

    @Test
    public void levelSelectionOpensOnlyOpenLevels() {
        TestGame g = TestGame.start();
        click(g, PLAY);
        LevelButton[] levels = get(g.top(), "levelselect");
        assertEquals(1, levels[0].getState());
        for (int i = 1; i < 24; i++) assertEquals(0, levels[i].getState());
        g.clickHud(190, 285); // level 2, locked
        assertTrue(g.top() instanceof LMenu);
        // The back key leads from the level selection to the main menu.
        g.back();
        assertTrue(g.top() instanceof MMenu);
        click(g, PLAY);
        g.clickHud(140, 275);
        assertTrue(g.top() instanceof Play);
        assertEquals(0, MSave.level);

        // Winning the first 17 levels opens level 18, and the restart rebuilds the menus from the
        // saved progress.
        for (int i = 0; i < 17; i++) Progress.setBoolean(i, true, 0);
        g = TestGame.restart();
        click(g, PLAY); // level 18's button lies under it
        // The click that opens the selection is still held over level 18's square, yet must not
        // start that level.
        assertTrue(g.top() instanceof LMenu);
        g.clickHud(85, 207.5f);
        assertTrue(g.top() instanceof Play);
        assertEquals(17, MSave.level);
    }
}
