/*
 * Checks which ending image EndScreen picks for each stage and score, and how it lays out the
 * score's digits as sprites. Screens are built straight from the static stage and score, with no
 * quiz played. Images are matched by their top-left pixel only.
 */
package auer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class EndRulesTest {
	/** Stage, score, and the ending image of its band, at each edge of the bands. */
	static final int[][] EDGES = {
			{ 1, 10, 4 }, { 1, 11, 3 }, { 1, 20, 3 }, { 1, 21, 2 }, { 1, 30, 2 }, { 1, 31, 1 },
			{ 2, 10, 1 }, { 2, 11, 2 }, { 2, 20, 2 }, { 2, 21, 3 }, { 2, 30, 3 }, { 2, 31, 4 },
			{ 3, 10, 3 }, { 3, 11, 2 }, { 3, 20, 2 }, { 3, 21, 1 },
			{ 4, 16, 3 }, { 4, 17, 2 }, { 4, 23, 2 }, { 4, 24, 1 },
			{ 5, 35, 4 }, { 5, 36, 3 }, { 5, 40, 3 }, { 5, 41, 2 }, { 5, 45, 2 }, { 5, 46, 1 } };

	/**
	 * Stage and score are set first, so the new screen sees them; Phone.start boots the emulator
	 * only on its first call and returns the shared canvas.
	 */
	static EndScreen end(int stage, int score) {
		MainCanvas.stage = stage;
		MainCanvas.score = score;
		return new EndScreen(Phone.start());
	}

	@Test
	public void eachStageEndsInTheBandOfItsScore() {
		for (int[] edge : EDGES) {
			Image shown = (Image) Phone.field(end(edge[0], edge[1]), "endImage");
			assertEquals("stage " + edge[0] + " score " + edge[1],
					Phone.colour(MainCanvas.loadImage("/end" + edge[2] + ".png")), Phone.colour(shown));
		}
	}

	@Test
	public void stageOneShowsTheScoreInOneOrTwoDigits() {
		// Score 37 gives frame 3 then frame 7, tens before units. A score of 7 puts its only digit
		// in sprite 0 and hides sprite 1.
		Sprite[] digits = (Sprite[]) Phone.field(end(1, 37), "numberSprites");
		assertEquals(3, digits[0].getFrame());
		assertEquals(7, digits[1].getFrame());
		assertTrue(digits[1].isVisible());
		digits = (Sprite[]) Phone.field(end(1, 7), "numberSprites");
		assertEquals(7, digits[0].getFrame());
		assertFalse(digits[1].isVisible());
	}
}
