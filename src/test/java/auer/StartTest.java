package auer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {
	@Test
	public void startShowsTheCanvasAndSavesTheDefaultVolume() throws Exception {
		MainCanvas canvas = Phone.start();
		assertTrue(canvas.isShown());
		assertNotNull(MainCanvas.scene);
		RecordStore rs = RecordStore.openRecordStore("qlove", false);
		byte[] record = rs.getRecord(1);
		rs.closeRecordStore();
		assertEquals(40, new DataInputStream(new ByteArrayInputStream(record)).readInt());
		assertEquals(40, MainCanvas.savedScore);
	}
}
