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
		String[] lines = (String[]) Phone.field(credits, "lines");
		assertEquals("QLove", lines[1]);
		assertEquals("auer", lines[4]);
		assertEquals("1.0.0", lines[7]);
		int y = (Integer) Phone.field(credits, "scrollY");
		MainCanvas.sleep(300);
		assertTrue((Integer) Phone.field(credits, "scrollY") < y);

		Phone.press(MainCanvas.keyLeft);
		Phone.waitFor("the menu", () -> MainCanvas.scene instanceof MenuScreen);
	}
}
