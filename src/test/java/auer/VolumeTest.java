/*
 * Volume moves in steps of 20 and is clamped to the range 0 to 100.
 */
package auer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VolumeTest {
	@Test
	public void volumeStepsByTwentyWithinZeroToAHundred() {
		Phone.toMenu();
		Phone.press(MainCanvas.keyRight);
		assertEquals(60, MainCanvas.volume);
		// From 60, two Rights reach 100, and the third stays at 100.
		Phone.press(MainCanvas.keyRight, MainCanvas.keyRight, MainCanvas.keyRight);
		assertEquals(100, MainCanvas.volume);
		// From 100, five Lefts reach 0, and the sixth stays at 0.
		Phone.press(MainCanvas.keyLeft, MainCanvas.keyLeft, MainCanvas.keyLeft, MainCanvas.keyLeft,
				MainCanvas.keyLeft, MainCanvas.keyLeft);
		assertEquals(0, MainCanvas.volume);
	}
}
