/*
 * Plays stage 1 by pressing Fire on each round's first answer. It checks that ten different
 * questions were asked and that the score is the sum of POINTS for the frame in column 1.
 */
package auer;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class QuizTest {
	@Test
	public void tenQuestionsAddUpTheScoreThenTheEnd() {
		QuizScreen quiz = Phone.toQuiz(0);
		Phone.press(MainCanvas.keyRight);
		// Right raises the saved 40 to 60.
		assertEquals(60, MainCanvas.volume);

		int[][] grid = (int[][]) Phone.field(quiz, "answerGrid");
		Set<Integer> asked = new HashSet<Integer>();
		int score = 0;
		for (int round = 1; round <= 10; round++) {
			Phone.waitForQuestion(quiz, round);
			asked.add(grid[round][0]);
			// Fire with the cursor unmoved takes column 1, and its frame indexes the stage 1
			// points.
			score += QuizRulesTest.POINTS[0][grid[round][1]];
			Phone.press(MainCanvas.keyFire);
		}
		Phone.waitFor("the end screen", () -> MainCanvas.scene instanceof EndScreen);
		assertEquals(10, asked.size());
		assertEquals(score, MainCanvas.score);
	}
}
