package auer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseResumeTest {
	@Test
	public void pauseDuringAQuestionLetsTheSceneGoAndResumeOpensAWorkingMenu() throws Exception {
		Phone.waitForQuestion(Phone.toQuiz(0), 1);
		Thread loop = MainCanvas.gameThread;
		MIDletBridge.getMIDletAccess(GMidlet.instance).pauseApp();
		assertNull(MainCanvas.scene);
		assertFalse(MainCanvas.ready);
		MainCanvas.sleep(300);
		assertTrue(loop.isAlive());

		MIDletBridge.getMIDletAccess(GMidlet.instance).startApp();
		assertTrue(MainCanvas.scene instanceof MenuScreen);
		Phone.press(MainCanvas.keyFire); // start: stage select
		Phone.press(MainCanvas.keyFire); // stage 1
		Phone.waitFor("the quiz", () -> MainCanvas.scene instanceof QuizScreen);
		assertTrue(loop.isAlive());
		assertTrue(Phone.deaths.isEmpty());

		// a pause while the loop is in a frame, past its ready check: the frame ends first
		CountDownLatch inFrame = new CountDownLatch(1);
		MainCanvas.scene = new Screen() {
			void update() {
				inFrame.countDown();
				MainCanvas.sleep(300);
			}
		};
		inFrame.await();
		MIDletBridge.getMIDletAccess(GMidlet.instance).pauseApp();
		MainCanvas.sleep(300);
		assertTrue(loop.isAlive());
		assertTrue(Phone.deaths.isEmpty());
	}
}
