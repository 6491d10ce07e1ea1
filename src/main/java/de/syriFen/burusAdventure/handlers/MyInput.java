package de.syriFen.burusAdventure.handlers;

/**
 * Input state that the screens poll: the pointer and the key slots, now and at the last update.
 * Slot BACK is the back key.
 */
public class MyInput {

    public static int x;
    public static int y;
    static boolean down;
    private static boolean pdown;

    public static final int BACK = 3;
    private static final int NUM_KEYS = 4;
    private static boolean[] keys = new boolean[NUM_KEYS];
    private static boolean[] pkeys = new boolean[NUM_KEYS];

    /**
     * Keeps the pointer's current state as the previous one, so isPressed reports each press to
     * one update. Main calls it after each logic step, as the screens poll the pointer in update.
     */
    public static void update() {
        pdown = down;
    }

    /**
     * The same for the keys, which the screens poll in render: Main calls it after each frame's
     * render.
     */
    public static void updateKeys() {
        for (int i = 0; i < NUM_KEYS; i++) {
            pkeys[i] = keys[i];
        }
    }

    public static boolean isDown() {return down;}
    public static boolean isPressed() {return down && !pdown;}

    static void setKey(int i, boolean b) {keys[i] = b;}
    public static boolean isDown(int i) {return keys[i];}
    public static boolean isPressed(int i) {return keys[i] && !pkeys[i];}
}
