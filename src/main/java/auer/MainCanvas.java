/*
 * Runs a full-screen game canvas that owns the drawing thread, the current scene and the black-bar
 * transition between scenes. The constructor sizes the play area, restores or stores the volume in
 * a record store, shows the canvas, loads scene 1 and then starts the loop. Each loop pass updates
 * and paints the scene, draws any active wipe, and flushes at about one frame per 50 ms.
 * `setScene` and the frame body lock the same monitor, so a scene is never swapped in the middle
 * of a frame.
 */
package auer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

public final class MainCanvas extends GameCanvas implements Runnable {
	static Thread gameThread;
	boolean stopped = false;
	static boolean ready = false;
	static Graphics screenGraphics;
	private static Display display;

	static int keyUp = -1;
	static int keyDown = -2;
	static int keyLeft = -3;
	static int keyRight = -4;
	static int keyFire = -5;

	/**
	 * The width and height are never below 240 by 273. A larger screen keeps its full size and
	 * gets offsets that centre a 240 by 273 area, e.g. a width of 320 gives offsetX (320 - 240) /
	 * 2 = 40.
	 */
	static int screenWidth = 0;
	static int offsetX = 0;
	static int screenHeight = 0;
	static int offsetY = 0;

	static Screen scene;

	private int wipeOffset = 0;
	private int wipeSize = 0;
	private int wipeStep = 0;
	boolean transitioning = false;
	boolean wipeClosing = false;
	private byte nextScene = 0;
	private int wipeLimit = 0;

	MusicPlayer sound = new MusicPlayer();

	static int volume = 40;
	static int volumeStep = 20;
	static int maxVolume = 100;
	static int pauseCount = 0;

	/**
	 * A single record in this store holds the volume as one int, read back by recordId.
	 */
	private String recordName = "qlove";
	int recordCount = 0;
	int recordId = 1;

	static int stage = 1;
	static int score = 0;

	private static int keyB = -6;
	static int keyBack = -7;
	private static boolean resetWipeOnStart = true;

	public MainCanvas(Display disp) {
		super(false);
		setFullScreenMode(true);
		display = disp;

		keyUp = getKeyCode(Canvas.UP);
		keyDown = getKeyCode(Canvas.DOWN);
		keyLeft = getKeyCode(Canvas.LEFT);
		keyRight = getKeyCode(Canvas.RIGHT);
		keyFire = getKeyCode(Canvas.FIRE);

		if ((screenWidth = getWidth()) > 240) {
			offsetX = (screenWidth - 240) / 2;
		} else {
			screenWidth = 240;
			offsetX = 0;
		}

		if ((screenHeight = getHeight()) > 273) {
			offsetY = (screenHeight - 273) / 2;
		} else {
			screenHeight = 273;
			offsetY = 0;
		}

		GameHolder gh = new GameHolder(this);

		RecordStore rs = null;

		try {
			// The boolean argument creates the store if it does not exist, so an empty store means
			// nothing has been saved yet.
			rs = RecordStore.openRecordStore(recordName, true);
			if (rs != null) {
				gh.game.recordCount = rs.getNumRecords();
				if (gh.game.recordCount == 0) {
					// First run: write the default volume into a new record
					GameLink gl = new GameLink(gh.game);
					RecordStore rsGl = null;
					try {
						// A second handle opens the same store. Both handles are closed by their
						// own finally blocks.
						rsGl = RecordStore.openRecordStore(recordName, true);
						gl.game.recordCount = rsGl.getNumRecords();
						ByteArrayOutputStream bgl = new ByteArrayOutputStream();
						DataOutputStream dgl = new DataOutputStream(bgl);
						dgl.writeInt(MainCanvas.volume);
						dgl.flush();
						byte barray[] = bgl.toByteArray();
						bgl.reset();

						if (gl.game.recordCount == 0) {
							gl.game.recordId = rsGl.addRecord(barray, 0, barray.length);
						} else {
							rsGl.setRecord(gl.game.recordId, barray, 0, barray.length);
						}

						dgl.close();
						bgl.close();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							if (rsGl != null) {
								rsGl.closeRecordStore();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				} else {
					// The store already has records, so the volume is read from record recordId
					// instead of being written.
					byte barray[] = rs.getRecord(gh.game.recordId);
					ByteArrayInputStream b = new ByteArrayInputStream(barray);
					DataInputStream d = new DataInputStream(b);

					MainCanvas.volume = d.readInt();

					d.close();
					b.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.closeRecordStore();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		stopped = false;
		display.setCurrent(this);
		ready = true;

		// `ready` must be true before the thread starts, or the loop only paints the loading
		// screen.
		setScene((byte) 1);
		gameThread = new Thread(this);
		gameThread.start();
	}

	public final void keyPressed(int key) {
		if (ready) {
			int keyState = getKeyStates();
			// Key codes are mapped onto the codes read from the device at construction. The number
			// keys 2, 8, 4, 6 and 5 also count as directions and fire, and any key that matches no
			// case reaches the scene unchanged.
			if (key == keyB) {
				key = keyB;
			} else if (key == keyBack) {
				key = keyBack;
			} else if (((keyState & UP_PRESSED) != 0) || (key == keyUp) || (key == KEY_NUM2)) {
				key = keyUp;
			} else if (((keyState & DOWN_PRESSED) != 0) || (key == keyDown) || (key == KEY_NUM8)) {
				key = keyDown;
			} else if (((keyState & LEFT_PRESSED) != 0) || (key == keyLeft) || (key == KEY_NUM4)) {
				key = keyLeft;
			} else if (((keyState & RIGHT_PRESSED) != 0) || (key == keyRight) || (key == KEY_NUM6)) {
				key = keyRight;
			} else if (((keyState & FIRE_PRESSED) != 0) || (key == keyFire) || (key == KEY_NUM5)) {
				key = keyFire;
			}
			scene.keyPressed(key);
		}
	}

	@Override
	protected final void keyRepeated(int key) {
		// The result is discarded. Calling it only clears the key states latched by GameCanvas.
		getKeyStates();
	}

	@Override
	protected final void keyReleased(int key) {
		getKeyStates();
	}

	public final void run() {
		long frameTime;
		long now;
		long gcTime = 0;

		while (!stopped) {
			frameTime = System.currentTimeMillis();
			// Shares the lock with `setScene`, so `scene` and `screenGraphics` cannot be replaced
			// while a frame is being drawn.
			synchronized (this) {
				if (ready) {
					scene.update();
					scene.paint(screenGraphics);

					//WIPE EFFECT
					if (transitioning) {
						if (wipeClosing) {
							drawWipeClose(screenGraphics);
						} else {
							drawWipeOpen(screenGraphics);
						}
					}
				} else {
					screenGraphics.setColor(0, 0, 0);
					screenGraphics.fillRect(0, 0, screenWidth, screenHeight);
					screenGraphics.setColor(0xFF0000);
					// Shown while `setScene` has cleared `ready`, which is during a scene load.
					screenGraphics.drawString("遊戲載入中......", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
				}
			}

			flushGraphics(0, 0, screenWidth, screenHeight);
			now = System.currentTimeMillis();
			long diff = (now - frameTime);
			// A frame budget of 50 ms. Garbage collection runs at most once a second and only when
			// the frame finished early, so a slow frame never adds a collection.
			if (diff < 50) {
				sleep(50 - diff);
				if (now - gcTime > 1000) {
					gcTime = System.currentTimeMillis();
					System.gc();
				}
			}
		}
	}

	static void sleep(long l) {
		try {
			Thread.sleep(l);
		} catch (Exception exception) {
		}
	}

	public final synchronized void setScene(byte id) {
		ready = false;
		try {
			// Drops the old scene and graphics before building the new one, so the old scene can
			// be freed before the next allocates.
			if (scene != null) {
				scene = null;
				screenGraphics = null;
				System.gc();
			}
			if (screenGraphics == null) {
				screenGraphics = getGraphics();
				screenGraphics.setColor(0, 0, 0);
				screenGraphics.fillRect(0, 0, screenWidth, screenHeight);
			}

			if (id == 1) {
				scene = new LogoScreen(this);
			} else if (id == 2) {
				scene = new TitleScreen(this);
			} else if (id == 3) {
				scene = new QuizScreen(this);
			} else if (id == 4) {
				scene = new MenuScreen(this);
			} else if (id == 5) {
				scene = new CreditsScreen(this);
			} else if (id == 6) {
				scene = new EndScreen(this);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		ready = true;
	}

	/**
	 * The image is cut into c columns and f rows of frames, and 0 means one frame across that
	 * axis. For a 96 by 32 image with c = 3 and f = 1 this gives 32 by 32 frames. Any failure
	 * returns null.
	 */
	static Sprite loadSprite(String src, int c, int f) {
		Sprite s = null;
		int i = 0;
		Image img = null;
		try {
			img = loadImage(src);
			if (c != 0) {
				i = img.getWidth() / c;
			} else {
				i = img.getWidth();
			}
			if (f != 0) {
				f = img.getHeight() / f;
			} else {
				f = img.getHeight();
			}
			s = new Sprite(img, i, f);
		} catch (Exception ex) {
		}
		return s;
	}

	/**
	 * Returns null when the image cannot be created.
	 */
	static Image loadImage(String file) {
		Image img = null;
		try {
			img = Image.createImage(file);
		} catch (Exception ex) {
		}
		return img;
	}

	final void quit() {
		ready = false;
		stopped = true;
		GMidlet.instance.exit();
	}

	final void startWipe(boolean isClosing, byte scene) {
		nextScene = scene;
		wipeClosing = isClosing;
		transitioning = true;

		// Counters are set for the current height. For 273 the bars start at 136, the step is 20
		// and the limit is 156.
		if (resetWipeOnStart) {
			wipeOffset = 0;
			wipeSize = screenHeight / 2;
			wipeStep = 20;
			wipeLimit = (screenHeight / 2) + wipeStep;
		}

	}

	/**
	 * Black bars at the top and bottom shrink by wipeStep each frame until wipeSize is not above
	 * zero. This path ends the transition without changing the scene.
	 */
	final void drawWipeClose(Graphics g) {
		if (wipeSize > 0) {
			wipeSize -= wipeStep;
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, screenWidth, wipeSize);
			g.fillRect(0, screenHeight - wipeSize, screenWidth, wipeSize);
		} else {
			transitioning = false;
		}
	}

	/**
	 * Bars grow from top and bottom by 20 each frame. For 273 they reach 160 on the eighth frame,
	 * which is not below 156, so the ninth frame fills the screen and asks the scene to change to
	 * nextScene.
	 */
	final void drawWipeOpen(Graphics g) {
		g.setColor(0, 0, 0);
		if (wipeOffset < wipeLimit) {
			wipeOffset += wipeStep;
			g.fillRect(0, 0, screenWidth, wipeOffset);
			g.fillRect(0, screenHeight - wipeOffset, screenWidth, wipeOffset);
		} else {
			g.fillRect(0, 0, screenWidth, screenHeight);
			transitioning = false;
			scene.changeScreen(nextScene);
		}
	}
}
