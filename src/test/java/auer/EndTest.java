/*
 * Plays stage 4 for ten rounds, pressing Fire on each round's first answer. It checks the ending
 * image by score band and the volume, then pages through the end screen's choices until Fire on
 * the last page opens the menu.
 */
package auer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class EndTest {
	@Test
	public void endingOfTheBandPagesThroughItsChoicesThenTheMenu() {
		QuizScreen quiz = Phone.toQuiz(3);
		for (int round = 1; round <= 10; round++) {
			Phone.waitForQuestion(quiz, round);
			Phone.press(MainCanvas.keyFire);
		}
		// This waits for the transition to finish, not only for the game to be ready.
		Phone.waitFor("the end screen", () -> MainCanvas.scene instanceof EndScreen && !Phone.canvas.transitioning);
		EndScreen end = (EndScreen) MainCanvas.scene;
		assertEquals(4, MainCanvas.stage);
		// These are the stage 4 bands from EndRulesTest: 24 and up, 17 to 23, and below 17.
		String ending = MainCanvas.score >= 24 ? "/end1.png" : MainCanvas.score >= 17 ? "/end2.png" : "/end3.png";
		assertEquals(Phone.colour(MainCanvas.loadImage(ending)), Phone.colour((Image) Phone.field(end, "endImage")));

		Phone.press(MainCanvas.keyLeft);
		// Volume was 40 after sound on in toTitle, and Left lowers it by 20.
		assertEquals(20, MainCanvas.volume);
		Phone.press(MainCanvas.keyDown);
		assertEquals(2, Phone.field(end, "choiceIndex"));
		Phone.press(MainCanvas.keyUp);
		assertEquals(1, Phone.field(end, "choiceIndex"));
		int pages = (Integer) Phone.field(end, "maxChoice");
		// There are pages minus one Fires from choice 1 up to maxChoice, so the screen is still
		// the end screen after them.
		for (int page = 1; page < pages; page++) {
			Phone.press(MainCanvas.keyFire);
		}
		assertEquals(pages, Phone.field(end, "choiceIndex"));
		assertTrue(MainCanvas.scene == end);
		Phone.press(MainCanvas.keyFire);
		Phone.waitFor("the menu", () -> MainCanvas.scene instanceof MenuScreen);
	}
}
