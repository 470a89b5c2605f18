/*
 * Shows the title screen: a background image drawn five times and scrolled right, the title art, a
 * bobbing heart, and black bars that frame a 240 by 273 area at offsetX, offsetY. The constructor
 * starts the looping title music from the beginning. Keys quit, change the volume, or start the
 * wipe toward scene 4.
 */
package auer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleScreen extends Screen {
	private MainCanvas owner;

	private Image titleImage, backgroundImage;
	/**
	 * The five copies are spaced 70 px apart and always shifted together, while bgY stays at
	 * offsetY.
	 */
	private int bg1X = -70, bg2X = 0, bg3X = 70, bg4X = 140, bg5X = 210,
			bgY = MainCanvas.offsetY;
	private Image heartImage;
	private int heartX, heartY, heartTargetY;
	// 黑色長型遮條
	private int lineY, lineHeight;

	private long lastScrollTime = 0, now = 0, lastHeartTime = 0;

	// 捲動速度
	private int scrollStep = 2;

	public TitleScreen(MainCanvas c) {
		this.owner = c;
		this.lineY = MainCanvas.offsetY + 273;
		// The bottom bar starts 273 px below offsetY and covers the rest of the screen.
		this.lineHeight = MainCanvas.screenHeight - this.lineY;
		this.titleImage = MainCanvas.loadImage("/title.png");
		this.backgroundImage = MainCanvas.loadImage("/bg.png");
		this.heartImage = MainCanvas.loadImage("/heart.png");

		this.heartX = 98 + MainCanvas.offsetX;
		this.heartTargetY = 148 + MainCanvas.offsetY;
		this.heartY = this.heartTargetY;

		c.sound.play("/title.mid", -1, "audio/midi");
		// resume makes the newly loaded track start from the beginning.
		c.sound.resume();

		this.owner.startWipe(true, (byte) 0);
	}

	// 按鍵事件處理
	final void keyPressed(int key) {
		if (key == MainCanvas.keyBack) {
			owner.quit();
		} else if (key == MainCanvas.keyRight) {
			owner.sound.changeVolume(MainCanvas.volumeStep);
		} else if (key == MainCanvas.keyLeft) {
			owner.sound.changeVolume(-MainCanvas.volumeStep);
		} else {
			// Any key other than back, left or right starts the wipe toward scene 4.
			this.owner.startWipe(false, (byte) 4);
		}
	}

	final void update() {
		this.now = System.currentTimeMillis();
		if (this.now - this.lastScrollTime > 50) {
			// When the first copy reaches x 0, all copies are reset before the step is added. bg1X
			// therefore cycles from -68 up to 0 in 2 px steps every 50 ms, then returns to -68.
			if (this.bg1X >= 0) {
				this.bg1X = -70;
				this.bg2X = 0;
				this.bg3X = 70;
				this.bg4X = 140;
				this.bg5X = 210;
			}

			this.bg1X += scrollStep;
			this.bg2X += scrollStep;
			this.bg3X += scrollStep;
			this.bg4X += scrollStep;
			this.bg5X += scrollStep;

			this.lastScrollTime = System.currentTimeMillis();
		}

		if (this.now - this.lastHeartTime > 250) {
			// Every 250 ms the heart drops 6 px, and the next tick snaps it back to heartTargetY,
			// so it alternates between two heights.
			if (this.heartY <= this.heartTargetY) {
				this.heartY += 6;
			} else {
				this.heartY = this.heartTargetY;
			}

			this.lastHeartTime = System.currentTimeMillis();
		}
	}

	final void paint(Graphics g) {
		// 捲動背景
		g.drawImage(this.backgroundImage, this.bg1X, this.bgY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(this.backgroundImage, this.bg2X, this.bgY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(this.backgroundImage, this.bg3X, this.bgY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(this.backgroundImage, this.bg4X, this.bgY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(this.backgroundImage, this.bg5X, this.bgY, Graphics.TOP | Graphics.LEFT);

		// 遊戲名
		g.drawImage(titleImage, MainCanvas.offsetX, MainCanvas.offsetY, Graphics.TOP
				| Graphics.LEFT);

		// 心
		g.drawImage(this.heartImage, this.heartX, this.heartY, Graphics.TOP | Graphics.LEFT);

		// 黑色邊框
		g.setColor(0x000000);
		g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.offsetY);

		// The right bar starts at offsetX + 240 and is offsetX wide, matching the left bar, so the
		// pair frames a 240 px wide area.
		g.fillRect(MainCanvas.offsetX + 240, MainCanvas.offsetY,
				MainCanvas.offsetX, 273);

		g.fillRect(0, this.lineY, MainCanvas.screenWidth, this.lineHeight);

		g.fillRect(0, MainCanvas.offsetY, MainCanvas.offsetX, 273);
	}

	void changeScreen(byte s) {
		if (s > 0)
			owner.setScene(s);
	}
}
