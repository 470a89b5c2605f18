/*
 * The menu's third row (two Downs, then Fire) must leave no MIDlet context and let the game loop
 * thread end within two seconds.
 */
package auer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest {
	@Test
	public void menuRowThreeStopsTheLoopAndDestroysTheMidlet() throws Exception {
		Phone.toMenu();
		Thread loop = MainCanvas.gameThread;
		Phone.press(MainCanvas.keyDown, MainCanvas.keyDown, MainCanvas.keyFire);
		assertTrue(Phone.destroyed());
		loop.join(2000);
		assertFalse(loop.isAlive());
	}
}
