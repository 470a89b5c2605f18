/*
 * Goes from the menu to the credits, checks the lines read from the descriptor and that scrollY
 * falls over time, then leaves the credits by key again and again. Phone calls keyPressed on the
 * test thread, so these scene changes start off the game loop. The loop thread must still be alive
 * at the end, with no thread deaths recorded.
 */
package auer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CreditsTest {
	@Test
	public void creditsScrollTheDescriptorAndAnyKeyOpensTheMenu() {
		Phone.toMenu();
		Phone.press(MainCanvas.keyDown, MainCanvas.keyFire);
		Phone.waitFor("the credits", () -> MainCanvas.scene instanceof CreditsScreen);
		CreditsScreen credits = (CreditsScreen) MainCanvas.scene;
		// Each index is a single descriptor value placed among the credit lines.
		String[] lines = (String[]) Phone.field(credits, "lines");
		assertEquals("QLove", lines[1]);
		assertEquals("auer", lines[4]);
		assertEquals("1.0.0", lines[7]);
		int y = (Integer) Phone.field(credits, "scrollY");
		MainCanvas.sleep(300);
		// A smaller scrollY after the sleep means the text has moved up on its own.
		assertTrue((Integer) Phone.field(credits, "scrollY") < y);

		// Taken before the key presses, so the final check is on this same thread.
		Thread loop = MainCanvas.gameThread;
		Phone.press(MainCanvas.keyLeft);
		Phone.waitFor("the menu", () -> MainCanvas.scene instanceof MenuScreen);
		// held objects make setScene's System.gc() last a frame, so a scene change off the loop is caught
		Object[] live = new Object[2000000];
		for (int i = 0; i < live.length; i++) {
			live[i] = new int[2];
		}
		for (int i = 0; i < 3; i++) { // a key on the credits, again and again
			Phone.press(MainCanvas.keyDown, MainCanvas.keyFire);
			Phone.waitFor("the credits", () -> MainCanvas.scene instanceof CreditsScreen);
			// Fire, where Left was used before, shows that a key other than Left also leaves the
			// credits.
			Phone.press(MainCanvas.keyFire);
			Phone.waitFor("the menu", () -> MainCanvas.scene instanceof MenuScreen);
		}
		MainCanvas.sleep(300);
		// Reading the array here keeps it reachable, so the heap stays full through every press
		// above.
		assertEquals(2000000, live.length);
		assertTrue(loop.isAlive());
		assertTrue(Phone.deaths.isEmpty());
	}
}
