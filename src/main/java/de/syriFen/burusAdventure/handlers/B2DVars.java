/*
 * Shared physics constants: a pixels-per-meter scale of 100 and collision category flags, each a
 * distinct power of two so they combine bitwise.
 */
package de.syriFen.burusAdventure.handlers;

public class B2DVars {
    public static final float PPM = 100;


    public static final short BIT_PLAYER = 2;
    public static final short BIT_GROUND = 4;
    public static final short BIT_COIN = 8;
    public static final short BIT_ENEMY = 16;
    public static final short BIT_ENEMY_WALL = 32;
    public static final short BIT_WIN = 64;
    public static final short BIT_DEAD = 128;
}
