package com.jalnetor.game;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import de.syriFen.burusAdventure.handlers.GameStateManager;
import de.syriFen.burusAdventure.handlers.MyInput;
import de.syriFen.burusAdventure.handlers.MyInputProcessor;

public class Main implements ApplicationListener
{
	public static final String TITLE = "Burus Adventure";
	public static final int SCALE = 2;
	public static int V_WIDTH;
	public static int V_HEIGHT;
	public static float CAMSCALE;
	public static float CAM_WIDTH;
	public static float CAM_HEIGHT;
	public static final float STEP = 1.0f / 60f; // 60fps
	private float accum; // Logic Update

	private SpriteBatch sb;

	private OrthographicCamera cam;
	private OrthographicCamera hudCam;

	public AssetManager assets;

	private GameStateManager gsm;

	@Override
	public void create()
	{
		Gdx.input.setInputProcessor(new MyInputProcessor());
		Gdx.input.setCatchBackKey(true);

		V_WIDTH = Gdx.graphics.getWidth();
		V_WIDTH = V_WIDTH / SCALE;
		V_HEIGHT = Gdx.graphics.getHeight();
		V_HEIGHT = V_HEIGHT / SCALE;
		CAMSCALE = Gdx.graphics.getWidth() / 600f;
		CAM_WIDTH = Gdx.graphics.getWidth() / CAMSCALE;
		CAM_HEIGHT = Gdx.graphics.getHeight() / CAMSCALE;
		assets = new AssetManager();

		sb = new SpriteBatch();

		cam = new OrthographicCamera();
		cam.setToOrtho(false, CAM_WIDTH, CAM_HEIGHT);

		hudCam = new OrthographicCamera();
		hudCam.setToOrtho(false, V_WIDTH, V_HEIGHT);

		gsm = new GameStateManager(this);
	}

	@Override
	public void render()
	{
		// Fixed time step: update in STEP-sized slices of the accumulated frame
		// time, then render once a frame. The pointer is advanced with each slice,
		// so a press is seen by exactly one update even in frames that run no
		// slice; the keys, polled in render, are advanced with each render.
		accum += Gdx.graphics.getDeltaTime();
		Gdx.graphics.setTitle(TITLE + " -- FPS: " + Gdx.graphics.getFramesPerSecond());

		while (accum >= STEP) {
			accum -= STEP;
			gsm.update(STEP);// Logic-Update
			MyInput.update();
		}
		gsm.render();
		MyInput.updateKeys();
	}

	@Override
	public void dispose()
	{
		sb.dispose();
		assets.dispose();
	}

	@Override
	public void resize(int width, int height)
	{}

	@Override
	public void pause()
	{}

	@Override
	public void resume()
	{}

	public SpriteBatch getSpriteBatch()
	{
		return sb;
	}

	public OrthographicCamera getCamera()
	{
		return cam;
	}

	public OrthographicCamera getHUDCamera()
	{
		return hudCam;
	}

	public AssetManager getAssets()
	{
		return assets;
	}
}
