/*
 * Supplies menu strings in German or English. The active language is an int read from the
 * "Settings" preferences when the class is first used, and saveSettings writes it back. getText
 * maps an index from 0 to 9 to the matching string of the active language.
 */
package de.syriFen.burusAdventure.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Language {

    /**
     * Stored under "whichLanguage" and compared against actualLanguage in getText.
     */
    public static final int DE_ID = 0;

    public static final String DE_MENUBUTTON_PLAY = "Level spielen";
    public static final String DE_MENUBUTTON_TUTORIAL = "Tutorial";
    public static final String DE_MENUBUTTON_CREDITS = "Credits";
    public static final String DE_MENUBUTTON_EXIT = "Beenden";
    public static final String DE_MENUTEXT_CREDITS = "Coding und Projektleitung: \n Max Beispiel \n \n Grafikdesign: \n Erik Platzhalter \n \n Tester: \n Jonas Muster \n \n  Musik: \n Frametraxx " +
            " \n / www.frametraxx.de";
    public static final String DE_MENUBUTTON_RESTART = "Neu starten";
    public static final String DE_MENUBUTTON_MAINMENU = "Hauptmenu";
    public static final String DE_MENUBUTTON_CONTINUE = "Weiter";
    public static final String DE_WINTEXT_COMPLETED = "Level geschafft";
    public static final String DE_WIN_NEXT = "Naechstes Level";

    public static final int EN_ID =1;

    public static final String EN_MENUBUTTON_PLAY = "Play";
    public static final String EN_MENUBUTTON_TUTORIAL = "Turorial";
    public static final String EN_MENUBUTTON_CREDITS = "Credits";
    public static final String EN_MENUBUTTON_EXIT = "Exit";
    public static final String EN_MENUTEXT_CREDITS = "Coding and Projectmanagement: \n Max Beispiel \n \n Graphics: \n Erik Platzhalter \n \n Testing: \n Jonas Muster \n \n  Music: \n Frametraxx" +
            " \n / www.frametraxx.de";
    public static final String EN_MENUBUTTON_RESTART = "Restart";
    public static final String EN_MENUBUTTON_MAINMENU = "Back to menu";
    public static final String EN_MENUBUTTON_CONTINUE = "Continue";
    public static final String EN_WINTEXT_COMPLETED = "Managed level!";
    public static final String EN_WIN_NEXT = "Next Level";

    /**
     * Opened when the class loads, so Gdx.app must already be set up before any member of Language
     * is touched.
     */
    static Preferences pref = Gdx.app.getPreferences("Settings");

    /**
     * Read once when the class loads, defaulting to DE_ID. Changes are kept only after
     * saveSettings.
     */
    public static int actualLanguage = pref.getInteger("whichLanguage", DE_ID);

    /**
     * putInteger only changes the in-memory preferences; flush writes them to storage.
     */
    public static void saveSettings(){
        pref.putInteger("whichLanguage", actualLanguage);
        pref.flush();
    }

    /**
     * Index meaning is the same for both languages: 0 play, 1 tutorial, 2 credits button, 3 exit,
     * 4 credits text, 5 restart, 6 main menu, 7 continue, 8 level completed, 9 next level. For
     * example, with actualLanguage equal to EN_ID and which equal to 6, the second switch returns
     * "Back to menu".
     */
    public static String getText(int which){
        // Returned unchanged when which is outside 0–9 or actualLanguage matches neither id.
        String givenBack = " ";

        if(actualLanguage == DE_ID){
            switch (which) {
                case 0: givenBack = DE_MENUBUTTON_PLAY;break;
                case 1: givenBack = DE_MENUBUTTON_TUTORIAL; break;
                case 2: givenBack = DE_MENUBUTTON_CREDITS; break;
                case 3: givenBack = DE_MENUBUTTON_EXIT; break;
                case 4: givenBack = DE_MENUTEXT_CREDITS;break;
                case 5: givenBack = DE_MENUBUTTON_RESTART; break;
                case 6: givenBack = DE_MENUBUTTON_MAINMENU; break;
                case 7: givenBack = DE_MENUBUTTON_CONTINUE; break;
                case 8: givenBack = DE_WINTEXT_COMPLETED; break;
                case 9: givenBack = DE_WIN_NEXT; break;
            }
        }

        // A separate if rather than else: because the two ids differ, at most one of the switches
        // runs.
        if(actualLanguage == EN_ID){
            switch (which){
                case 0: givenBack = EN_MENUBUTTON_PLAY;break;
                case 1: givenBack = EN_MENUBUTTON_TUTORIAL; break;
                case 2: givenBack = EN_MENUBUTTON_CREDITS; break;
                case 3: givenBack = EN_MENUBUTTON_EXIT; break;
                case 4: givenBack = EN_MENUTEXT_CREDITS; break;
                case 5: givenBack = EN_MENUBUTTON_RESTART; break;
                case 6: givenBack = EN_MENUBUTTON_MAINMENU; break;
                case 7: givenBack = EN_MENUBUTTON_CONTINUE; break;
                case 8: givenBack = EN_WINTEXT_COMPLETED; break;
                case 9: givenBack = EN_WIN_NEXT; break;
            }
        }

        return givenBack;
    }

}
