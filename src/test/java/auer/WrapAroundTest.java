/*
 * Up on the first row of the menu and of the stage select wraps to the last row, and Down on the
 * last row wraps to the first. The quiz cursor does the same across stage 5's two answers.
 */
package auer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WrapAroundTest {
	@Test
	public void menuStageSelectAndQuizCursorsWrapBothWays() {
		MenuScreen menu = Phone.toMenu();
		Phone.press(MainCanvas.keyUp, MainCanvas.keyDown, MainCanvas.keyFire); // 1 -> 3 -> 1: stage select
		assertEquals((byte) 3, Phone.field(menu, "mode"));
		// Up from row 1 wraps to stage 5, and Down wraps back to row 1.
		Phone.press(MainCanvas.keyUp, MainCanvas.keyDown, MainCanvas.keyUp, MainCanvas.keyFire); // 1 -> 5 -> 1 -> 5
		assertEquals(5, MainCanvas.stage);
		Phone.waitFor("the quiz", () -> MainCanvas.scene instanceof QuizScreen);

		QuizScreen quiz = (QuizScreen) MainCanvas.scene;
		Phone.waitForQuestion(quiz, 1);
		// With only two answers, Up from column 1 wraps to column 2, so Fire takes column 2.
		Phone.press(MainCanvas.keyUp, MainCanvas.keyDown, MainCanvas.keyUp, MainCanvas.keyFire); // 1 -> 2 -> 1 -> 2
		int[][] grid = (int[][]) Phone.field(quiz, "answerGrid");
		// The score is the stage 5 points of the frame in column 2.
		assertEquals(QuizRulesTest.POINTS[4][grid[1][2]], MainCanvas.score);
	}
}
