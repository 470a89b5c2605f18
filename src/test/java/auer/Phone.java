package auer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts GMidlet in MicroEmulator headless, as the phone does, once a JVM, and presses its keys. */
final class Phone {
	/**
	 * Null until the first start. Every later start reuses the running MIDlet, since it starts
	 * once a JVM.
	 */
	static MainCanvas canvas;
	/** What killed a thread, the game loop among them. */
	static final List<Throwable> deaths = new Vector<Throwable>();

	static MainCanvas start() {
		if (canvas == null) {
			// Set before launch so that any thread's death is recorded. Tests assert deaths stays
			// empty.
			Thread.setDefaultUncaughtExceptionHandler((thread, e) -> deaths.add(e));
			// The system class loader makes the MIDlet use the same MainCanvas class whose statics
			// the tests read. The jad.file property must name the descriptor.
			Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", System.getProperty("jad.file"),
					"auer.GMidlet" });
			waitFor("the first screen", () -> MainCanvas.scene != null);
			canvas = (MainCanvas) Display.getDisplay(GMidlet.instance).getCurrent();
		}
		return canvas;
	}

	static void press(int... keys) {
		for (int key : keys) {
			// Keys go straight to keyPressed on the calling thread, so each press is handled
			// before this returns.
			canvas.keyPressed(key);
		}
	}

	/** Waits until done, and the game is ready for keys (it drops them while a scene loads). */
	static void waitFor(String what, BooleanSupplier done) {
		// Gives up after 20 seconds.
		long end = System.currentTimeMillis() + 20000;
		while (!(done.getAsBoolean() && MainCanvas.ready)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			MainCanvas.sleep(20);
		}
	}

	/** Sound on at the prompt, then the logo intro. */
	static TitleScreen toTitle() {
		start();
		press(MainCanvas.keyUp, MainCanvas.keyFire);
		waitFor("the title", () -> MainCanvas.scene instanceof TitleScreen);
		return (TitleScreen) MainCanvas.scene;
	}

	static MenuScreen toMenu() {
		toTitle();
		press(MainCanvas.keyFire);
		waitFor("the menu", () -> MainCanvas.scene instanceof MenuScreen);
		return (MenuScreen) MainCanvas.scene;
	}

	/** Start, then the stage select's row 1 + downs. */
	static QuizScreen toQuiz(int downs) {
		toMenu();
		press(MainCanvas.keyFire);
		for (int i = 0; i < downs; i++) {
			press(MainCanvas.keyDown);
		}
		press(MainCanvas.keyFire);
		waitFor("the quiz", () -> MainCanvas.scene instanceof QuizScreen);
		return (QuizScreen) MainCanvas.scene;
	}

	/** Waits for question number round to be asked and for Fire to be taken. */
	static void waitForQuestion(QuizScreen quiz, int round) {
		// Waits for state 2 with roundIndex equal to round and no transition running.
		waitFor("question " + round, () -> ((Byte) field(quiz, "state")) == 2
				&& ((Integer) field(quiz, "roundIndex")) == round && !canvas.transitioning);
		// Fire pressed earlier than this scores nothing, so the wait covers that delay.
		MainCanvas.sleep(1300);
	}

	static boolean destroyed() {
		// A destroyed MIDlet has no context left in the bridge.
		return MIDletBridge.getMIDletContext(GMidlet.instance) == null;
	}

	static int colour(Image image) {
		int[] pixel = new int[1];
		// Reads only the pixel at (0, 0).
		image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
		return pixel[0];
	}

	static Object field(Object screen, String name) {
		try {
			// getDeclaredField looks only at the object's own class, so a field inherited from a
			// superclass is not found.
			Field f = screen.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(screen);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
