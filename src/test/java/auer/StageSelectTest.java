/*
 * From the menu, Fire opens the stage select (mode 3) and Back returns to mode 2. Row 3 then shows
 * intro3.png, and Fire sets stage 3 and starts its quiz.
 */
package auer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StageSelectTest {
	@Test
	public void rowsShowTheirIntroAndFireStartsThatStage() {
		MenuScreen menu = Phone.toMenu();
		Phone.press(MainCanvas.keyFire);
		assertEquals((byte) 3, Phone.field(menu, "mode"));
		Phone.press(MainCanvas.keyBack);
		assertEquals((byte) 2, Phone.field(menu, "mode"));

		// Fire reopens the select on row 1, and two Downs reach row 3.
		Phone.press(MainCanvas.keyFire, MainCanvas.keyDown, MainCanvas.keyDown);
		assertEquals(Phone.colour(MainCanvas.loadImage("/intro3.png")),
				Phone.colour((javax.microedition.lcdui.Image) Phone.field(menu, "introImage")));
		Phone.press(MainCanvas.keyFire);
		assertEquals(3, MainCanvas.stage);
		Phone.waitFor("the quiz", () -> MainCanvas.scene instanceof QuizScreen);
	}
}
