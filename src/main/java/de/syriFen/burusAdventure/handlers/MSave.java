/*
 * Static values shared across the game for the current level: a table of allowed times for 24
 * levels, the chosen level index, and counters for the needed time and the coins.
 */
package de.syriFen.burusAdventure.handlers;

public class MSave {

    public static float[] allowedTimes = new float[24];
    public static float neededTime = 0;
    public static int totalCoins = 0;
    public static int gettedCoins = 0;
    public static int level = 0;
    // initialized before the static block fills allowedTimes
    public static float allowedTime = allowedTimes[level];

    static{
        allowedTimes[0] = 70;
        allowedTimes[1] = 70;
        allowedTimes[2] = 80;
        allowedTimes[3] = 80;
        allowedTimes[4] = 70;
        allowedTimes[5] = 85;
        allowedTimes[6] = 80;
        allowedTimes[7] = 90;
        allowedTimes[8] = 80;
        allowedTimes[9] = 60;
        allowedTimes[10] = 105;
        allowedTimes[11] = 90;
        allowedTimes[12] = 90;
        allowedTimes[13] = 90;
        allowedTimes[14] = 90;
        allowedTimes[15] = 90;
        allowedTimes[16] = 100;
        allowedTimes[17] = 90;
        allowedTimes[18] = 90;
        allowedTimes[19] = 90;
        allowedTimes[20] = 90;
        allowedTimes[21] = 90;
        allowedTimes[22] = 90;
        allowedTimes[23] = 90;
    }


    /**
     * Call after changing level to refresh allowedTime. Until the first call it stays 0, because
     * its initializer ran while the array was still empty. For example, level 9 gives 60; level
     * must lie in 0–23.
     */
    public static void actuall(){
        allowedTime = allowedTimes[level];
    }
}
