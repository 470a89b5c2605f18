/*
 * The title background moves, since bg1X changes within 200 ms. Right and Left step the volume by
 * 20 while staying on the title, and Up opens the menu.
 */
package auer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TitleTest {
	@Test
	public void titleScrollsChangesTheVolumeAndOpensTheMenu() {
		TitleScreen title = Phone.toTitle();
		Object x = Phone.field(title, "bg1X");
		MainCanvas.sleep(200);
		// The boxed values are compared with equals, so this checks the value changed, not the
		// object.
		assertNotEquals(x, Phone.field(title, "bg1X"));

		Phone.press(MainCanvas.keyRight);
		assertEquals(60, MainCanvas.volume);
		Phone.press(MainCanvas.keyLeft);
		assertEquals(40, MainCanvas.volume);
		assertTrue(MainCanvas.scene instanceof TitleScreen);

		Phone.press(MainCanvas.keyUp);
		Phone.waitFor("the menu", () -> MainCanvas.scene instanceof MenuScreen);
	}
}
