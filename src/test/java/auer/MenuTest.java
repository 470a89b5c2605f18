package auer;

import org.junit.Test;

/** Row 1 is in StageSelectTest, row 2 in CreditsTest, row 3 in ExitTest, Left/Right in VolumeTest. */
public class MenuTest {
	@Test
	public void backOpensTheTitle() {
		Phone.toMenu();
		// Back leaves the menu for the title screen.
		Phone.press(MainCanvas.keyBack);
		Phone.waitFor("the title", () -> MainCanvas.scene instanceof TitleScreen);
	}
}
