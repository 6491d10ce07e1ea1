package de.syriFen.burusAdventure;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.*;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Stack;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.jalnetor.game.Main;

import org.mockito.ArgumentCaptor;

import de.syriFen.burusAdventure.handlers.Language;
import de.syriFen.burusAdventure.handlers.MSave;
import de.syriFen.burusAdventure.handlers.Progress;
import de.syriFen.burusAdventure.states.GameState;
import de.syriFen.burusAdventure.states.MMenu;

/**
 * Test helper: runs the real Main on the headless backend, with a Mockito stand-in for OpenGL, a
 * 1280x720 window, one logic step a frame unless a test sets delta, and preferences in a temporary
 * folder.
 */
public class TestGame {

    private static String prefsDir;

    /** The length of each frame that the tests run; one logic step unless a test sets it. */
    public static float delta;

    public Main main;
    public InputProcessor input;
    private int x, y;

    /** Starts a game with no progress, in German, and runs it to the main menu. */
    public static TestGame start() {
        TestGame g = launch();
        g.toMenu();
        return g;
    }

    /** Creates a Main with no progress, in German, and runs no frame. */
    public static TestGame launch() {
        boot();
        Arrays.fill(Progress.winned, false);
        Arrays.fill(Progress.inTime, false);
        Arrays.fill(Progress.allCoins, false);
        Progress.save();
        Language.actualLanguage = 0;
        Language.saveSettings();
        MSave.level = 0;
        return create();
    }

    /** Starts a new Main over the saved state and runs it to the main menu. */
    public static TestGame restart() {
        TestGame g = create();
        g.toMenu();
        return g;
    }

    private static TestGame create() {
        TestGame g = new TestGame();
        delta = Main.STEP;
        Gdx.input = mock(Input.class);
        g.main = new Main();
        g.main.create();
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        verify(Gdx.input).setInputProcessor(processor.capture());
        g.input = processor.getValue();
        g.input.touchUp(0, 0, 0, 0);
        g.input.keyUp(Keys.ESCAPE);
        clearInvocations(Gdx.app);
        return g;
    }

    /** Runs frames, while the assets load, until the main menu is on top. */
    public void toMenu() {
        long end = System.currentTimeMillis() + 30000;
        while (!(top() instanceof MMenu) && System.currentTimeMillis() < end) {
            frames(1);
            try {
                Thread.sleep(1); // the AssetManager loads on a thread of its own
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static void boot() {
        if (prefsDir != null) return;
        try {
            Path home = Paths.get(System.getProperty("user.home"));
            // Headless preferences live below the home folder, so the temporary folder is named
            // relative to it.
            prefsDir = home.relativize(Files.createTempDirectory("burus-prefs")) + "/";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1; // the tests drive Main's frames themselves
        config.preferencesDirectory = prefsDir;
        Gdx.app = spy(new HeadlessApplication(new ApplicationAdapter() {}, config));
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() {return 1280;}
            @Override public int getHeight() {return 720;}
            @Override public float getDeltaTime() {return delta;}
        };
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl)
                .glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, (int) i.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        Gdx.gl = Gdx.gl20 = gl;
    }

    /** The preferences as a new start reads them from disk. */
    public static Preferences savedPreferences(String name) {
        return new HeadlessPreferences(name, prefsDir);
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) main.render();
    }

    public GameState top() {
        Stack<GameState> states = get(get(main, "gsm"), "gameStates");
        return states.peek();
    }

    /** Presses the pointer at screen pixels (0, 0 top left) and runs a frame. */
    public void press(int sx, int sy) {
        x = sx;
        y = sy;
        input.touchDown(sx, sy, 0, 0);
        frames(1);
    }

    /** Moves the held pointer to screen pixels and runs a frame. */
    public void drag(int sx, int sy) {
        x = sx;
        y = sy;
        input.touchDragged(sx, sy, 0);
        frames(1);
    }

    public void release() {
        input.touchUp(x, y, 0, 0);
        frames(1);
    }

    /**
     * A click at the main menu's coordinates, which are half the screen's, y upwards, held for
     * about 0.1 s (6 logic steps) as a real click is.
     */
    public void clickHud(float hx, float hy) {
        press(Math.round(hx * 2), Math.round(720 - hy * 2));
        frames(5);
        release();
    }

    /** The back key, held for 6 logic steps. */
    public void back() {
        input.keyDown(Keys.ESCAPE);
        frames(6);
        input.keyUp(Keys.ESCAPE);
        frames(1);
    }

    public static void set(Object target, String name, Object value) {
        try {
            Field f = field(target, name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        try {
            Field f = field(target, name);
            f.setAccessible(true);
            return (T) f.get(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Field field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(name);
    }
}
