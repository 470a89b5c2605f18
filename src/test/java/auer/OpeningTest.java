/*
 * Down then Fire on the opening sound prompt chooses sound off, so volume becomes 0. The intro
 * then runs into the title, with the loop alive and no deaths.
 */
package auer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OpeningTest {
	@Test
	public void soundOffThenTheIntroRunsIntoTheTitle() {
		Phone.start();
		// This holds only on a fresh boot, since Phone.start boots on its first call in a JVM.
		assertTrue(MainCanvas.scene instanceof LogoScreen);
		Phone.press(MainCanvas.keyDown);
		Phone.press(MainCanvas.keyFire);
		assertEquals(0, MainCanvas.volume);
		Phone.waitFor("the title", () -> MainCanvas.scene instanceof TitleScreen);
		assertTrue(MainCanvas.gameThread.isAlive());
		assertEquals(0, Phone.deaths.size());
	}
}
