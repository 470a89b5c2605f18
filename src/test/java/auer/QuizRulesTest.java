/*
 * Builds QuizScreen straight from each stage number and checks its answerGrid. In rows 1 to 10,
 * column 0 is the question number and columns 1 to 4 hold answer frames. The second test presses
 * Fire on a chosen frame and checks that frame's points for the stage.
 */
package auer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class QuizRulesTest {
	/** Points by stage and answer frame: as many frames as the stage has answers. */
	static final int[][] POINTS = { { 4, 3, 1, 0 }, { 4, 3, 1, 0 }, { 3, 1, 0 }, { 3, 1 }, { 5, 3 } };
	/**
	 * This is the highest question number per stage, so stage 3 draws from 1 to 34.
	 */
	static final int[] QUESTIONS = { 30, 30, 34, 35, 33 };

	@Test
	public void tenDifferentQuestionsOfTheStageEachWithItsAnswersOnce() {
		Phone.start();
		for (int stage = 1; stage <= 5; stage++) {
			MainCanvas.stage = stage;
			for (int draw = 0; draw < 5; draw++) {
				// Each new screen draws its own grid, and there are five draws per stage.
				int[][] grid = (int[][]) Phone.field(new QuizScreen(Phone.canvas), "answerGrid");
				Set<Integer> asked = new HashSet<Integer>();
				for (int round = 1; round <= 10; round++) {
					int question = grid[round][0];
					assertTrue(question >= 1 && question <= QUESTIONS[stage - 1]);
					// add returns false on a repeat, so a question asked twice in one draw fails
					// here.
					assertTrue(asked.add(question));
					// Sorted columns 1 to 4 must read 0 up to the answer count minus one, with 9
					// in unused columns. Stage 4, with two answers, expects {0, 1, 9, 9}.
					int[] frames = Arrays.copyOfRange(grid[round], 1, 5);
					Arrays.sort(frames);
					int[] expected = { 9, 9, 9, 9 };
					for (int frame = 0; frame < POINTS[stage - 1].length; frame++) {
						expected[frame] = frame;
					}
					assertArrayEquals(expected, frames);
				}
			}
		}
	}

	@Test
	public void fireScoresTheChosenFrameOnceTheWaitIsOver() {
		Phone.start();
		List<QuizScreen> quizzes = new ArrayList<QuizScreen>();
		for (int stage = 1; stage <= 5; stage++) {
			MainCanvas.stage = stage;
			for (int frame = 0; frame < POINTS[stage - 1].length; frame++) {
				quizzes.add(new QuizScreen(Phone.canvas));
			}
		}
		MainCanvas.stage = 1;
		// Fire on a new screen before the wait ends adds no points and keeps state 2.
		quizzes.get(0).keyPressed(MainCanvas.keyFire);
		assertEquals(0, MainCanvas.score);
		assertEquals((byte) 2, Phone.field(quizzes.get(0), "state"));

		// This 1300 ms matches Phone.waitForQuestion and covers every screen built above.
		MainCanvas.sleep(1300);
		int next = 0;
		for (int stage = 1; stage <= 5; stage++) {
			for (int frame = 0; frame < POINTS[stage - 1].length; frame++) {
				QuizScreen quiz = quizzes.get(next++);
				int[] answers = ((int[][]) Phone.field(quiz, "answerGrid"))[1];
				// Down moves the cursor one column from column 1 until it reaches the wanted
				// frame. If frame 2 sits in column 3, that takes two Downs.
				for (int column = 1; answers[column] != frame; column++) {
					quiz.keyPressed(MainCanvas.keyDown);
				}
				// Stage and score are set just before Fire, so the score read afterwards is this
				// frame's points alone.
				MainCanvas.stage = stage;
				MainCanvas.score = 0;
				quiz.keyPressed(MainCanvas.keyFire);
				assertEquals("stage " + stage + " frame " + frame, POINTS[stage - 1][frame], MainCanvas.score);
			}
		}
	}
}
