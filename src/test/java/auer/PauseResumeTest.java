/*
 * Pauses through the MIDlet bridge at three points: on question one, on the last question, and
 * inside a frame's update. Each pause clears the scene and ready at once, and the loop thread
 * stays alive. startApp puts the menu up, and the menu can start a quiz.
 */
package auer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseResumeTest {
	@Test
	public void pauseDuringAQuestionLetsTheSceneGoAndResumeOpensAWorkingMenu() throws Exception {
		Phone.waitForQuestion(Phone.toQuiz(0), 1);
		Thread loop = MainCanvas.gameThread;
		MIDletBridge.getMIDletAccess(GMidlet.instance).pauseApp();
		// These hold as soon as pauseApp returns, with no wait.
		assertNull(MainCanvas.scene);
		assertFalse(MainCanvas.ready);
		// The sleep lets the loop run through frames with a null scene.
		MainCanvas.sleep(300);
		assertTrue(loop.isAlive());

		MIDletBridge.getMIDletAccess(GMidlet.instance).startApp();
		// startApp sets the menu directly, so no waitFor is needed.
		assertTrue(MainCanvas.scene instanceof MenuScreen);
		Phone.press(MainCanvas.keyFire); // start: stage select
		Phone.press(MainCanvas.keyFire); // stage 1
		Phone.waitFor("the quiz", () -> MainCanvas.scene instanceof QuizScreen);
		assertTrue(loop.isAlive());
		assertTrue(Phone.deaths.isEmpty());

		// a pause on the last question: it has no next question to load
		QuizScreen quiz = (QuizScreen) MainCanvas.scene;
		// Rounds 1 to 9 are answered, and round 10 is left open for the pause.
		for (int round = 1; round < 10; round++) {
			Phone.waitForQuestion(quiz, round);
			Phone.press(MainCanvas.keyFire);
		}
		Phone.waitForQuestion(quiz, 10);
		MIDletBridge.getMIDletAccess(GMidlet.instance).pauseApp();
		assertNull(MainCanvas.scene);
		MIDletBridge.getMIDletAccess(GMidlet.instance).startApp();
		Phone.waitFor("the menu", () -> MainCanvas.scene instanceof MenuScreen);

		// a pause while the loop is in a frame, past its ready check: the frame ends first
		CountDownLatch inFrame = new CountDownLatch(1);
		// This scene's update blocks 300 ms, so the loop is inside a frame when the pause arrives.
		// The latch tells the test the frame has begun.
		MainCanvas.scene = new Screen() {
			void update() {
				inFrame.countDown();
				MainCanvas.sleep(300);
			}
		};
		assertTrue(inFrame.await(5, TimeUnit.SECONDS));
		MIDletBridge.getMIDletAccess(GMidlet.instance).pauseApp();
		// The sleep outlasts the 300 ms update, so the frame ends before the checks.
		MainCanvas.sleep(300);
		assertTrue(loop.isAlive());
		assertTrue(Phone.deaths.isEmpty());
	}
}
