/*
 * Answers question one, then opens the quit dialog with Back on question two. The first time No
 * brings question two back with the score unchanged, and the second time Yes destroys the MIDlet.
 */
package auer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuitDialogTest {
	@Test
	public void noBringsTheSameQuestionBackAndYesExits() {
		QuizScreen quiz = Phone.toQuiz(0);
		Phone.waitForQuestion(quiz, 1);
		Phone.press(MainCanvas.keyFire);
		Phone.waitForQuestion(quiz, 2);
		int score = MainCanvas.score;

		Phone.press(MainCanvas.keyBack);
		Phone.waitFor("the dialog", () -> ((Byte) Phone.field(quiz, "state")) == 10);
		// Left picks Yes and Right moves back to No, so this Fire answers No. State 10 is the
		// dialog and state 2 is the question.
		Phone.press(MainCanvas.keyLeft, MainCanvas.keyRight, MainCanvas.keyFire);
		assertEquals((byte) 2, Phone.field(quiz, "state"));
		assertEquals(2, Phone.field(quiz, "roundIndex"));
		assertEquals(score, MainCanvas.score);

		Phone.press(MainCanvas.keyBack);
		Phone.waitFor("the dialog", () -> ((Byte) Phone.field(quiz, "state")) == 10);
		// Left then Fire answers Yes.
		Phone.press(MainCanvas.keyLeft, MainCanvas.keyFire);
		assertTrue(Phone.destroyed());
	}
}
