/*
 * Starts the game on the desktop through the LWJGL3 backend, in a 1280 by 720 window titled with
 * Main.TITLE.
 */
package com.jalnetor.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalnetor.game.Main;

public class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(Main.TITLE);
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new Main(), config);
	}
}
