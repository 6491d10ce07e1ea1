/*
 * Keeps three flags for each of 24 levels: won, finished in time and all coins collected. They are
 * loaded from the "Progress" preferences when the class initializes, under keys such as "winned3".
 * setBoolean changes only the arrays in memory, and save writes all 72 keys back. check combines
 * the flags into one status code per level.
 */
package de.syriFen.burusAdventure.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Progress {

    public static boolean[] winned = new boolean[24];
    public static boolean[] inTime = new boolean[24];
    public static boolean[] allCoins = new boolean[24];
    static Preferences pref = Gdx.app.getPreferences("Progress");


    static {
        for (int i = 0; i< winned.length; i++){
            String name = "winned" + Integer.toString(i);
            winned[i]= pref.getBoolean(name, false);

        }
        for (int i = 0; i< inTime.length; i++){
            String name = "inTime" + Integer.toString(i);
            inTime[i]= pref.getBoolean(name, false);

        }
        for (int i = 0; i< allCoins.length; i++){
            String name = "allCoins" + Integer.toString(i);
            allCoins[i]= pref.getBoolean(name, false);

        }
    }

    /**
     * which 0, 1 or 2 selects the won, in-time or all-coins array; other values change nothing. i
     * must lie in 0–23.
     */
    public static void setBoolean(int i, boolean b, int which){

        if(which == 0) winned[i] = b;
        if(which == 1) inTime[i] = b;
        if(which == 2) allCoins[i] = b;
    }

    /**
     * Returns 0 when the previous level is not won, 1 for level 0 or when the previous level is
     * won, and 2–5 once this level is won, depending on inTime and allCoins. For example, level 4
     * won and in time without all coins gives 3.
     */
    public static int check(int i){

        int x = 0;

        if (i -1 >= 0) {
            if(winned[i -1])x = 1;
        }
        if (i == 0)x = 1;

        if(winned[i]) {
            if(!inTime[i] && !allCoins[i]) x = 2;
            if(inTime[i] && !allCoins[i]) x = 3;
            if(!inTime[i] && allCoins[i]) x = 4;
            if(inTime[i] && allCoins[i]) x = 5;

        }

        return x;
    }

    public static void save(){
        for (int i = 0; i< winned.length; i++){
            String name = "winned" + Integer.toString(i);
            pref.putBoolean(name,winned[i]);
            // flush writes the values put so far to storage.
            pref.flush();

        }
        for (int i = 0; i< inTime.length; i++){
            String name = "inTime" + Integer.toString(i);
            pref.putBoolean(name,inTime[i]);
            pref.flush();

        }
        for (int i = 0; i< allCoins.length; i++){
            String name = "allCoins" + Integer.toString(i);
            pref.putBoolean(name,allCoins[i]);
            pref.flush();

        }
    }
}
