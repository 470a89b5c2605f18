package auer;

import org.junit.Test;

public class MenuTest {
	@Test
	public void backOpensTheTitleAndRowTwoTheCredits() {
		Phone.toMenu();
		Phone.press(MainCanvas.keyOk);
		Phone.waitFor("the title", () -> MainCanvas.scene instanceof TitleScreen);
		Phone.press(MainCanvas.keyFire);
		Phone.waitFor("the menu", () -> MainCanvas.scene instanceof MenuScreen);

		Phone.press(MainCanvas.keyDown, MainCanvas.keyFire);
		Phone.waitFor("the credits", () -> MainCanvas.scene instanceof CreditsScreen);
	}
}
