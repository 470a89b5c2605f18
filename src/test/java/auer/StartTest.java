/*
 * The first boot shows the logo scene and saves volume 40 as an int in record 1 of the store
 * "qlove". The loop runs with no thread deaths, and sound on leaves the volume at 40.
 */
package auer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {
	@Test
	public void startShowsTheSoundPromptAndSavesTheDefaultVolume() throws Exception {
		MainCanvas canvas = Phone.start();
		assertTrue(canvas.isShown());
		assertTrue(MainCanvas.scene instanceof LogoScreen);
		// false opens the store only if it exists, so this also checks that it was created.
		RecordStore rs = RecordStore.openRecordStore("qlove", false);
		byte[] record = rs.getRecord(1);
		rs.closeRecordStore();
		// readInt reads the record's first four bytes as a big-endian int.
		assertEquals(40, new DataInputStream(new ByteArrayInputStream(record)).readInt());
		MainCanvas.sleep(300);
		assertTrue(Phone.deaths.isEmpty());
		assertTrue(MainCanvas.gameThread.isAlive());

		// sound on keeps the saved volume
		Phone.press(MainCanvas.keyUp);
		Phone.press(MainCanvas.keyFire);
		assertEquals(40, MainCanvas.volume);
	}
}
