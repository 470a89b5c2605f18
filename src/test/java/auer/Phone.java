package auer;

import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

/** Starts GMidlet in MicroEmulator headless, as the phone does, and presses its keys. */
final class Phone {
	static MainCanvas canvas;
	/** What killed a thread, the game loop among them. */
	static final List<Throwable> deaths = new Vector<Throwable>();

	static MainCanvas start() {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> deaths.add(e));
		Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", System.getProperty("jad.file"),
				"auer.GMidlet" });
		waitFor("the first screen", () -> MainCanvas.scene != null && MainCanvas.ready);
		canvas = (MainCanvas) Display.getDisplay(GMidlet.instance).getCurrent();
		return canvas;
	}

	static void press(int key) {
		canvas.keyPressed(key);
	}

	static void waitFor(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			MainCanvas.sleep(20);
		}
	}
}
