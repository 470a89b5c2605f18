/*
 * Runs the opening sequence: first a sound on/off menu, then, after the fire key, an animated
 * intro. In the intro a company logo fades in, holds and fades out, and then letter sprites slide
 * up one after another to the vertical center. keyPressed sets the shared volume and switches
 * mode. update does nothing, so each paint call both draws a frame and advances phase, fadeStep
 * and frameCounter. Phase 0 fades in, 1 holds, 2 fades out with the mask, and 3 slides the letters
 * and finally hands over to scene 2.
 */
package auer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LogoScreen extends Screen {
   private Image logoImage;                          // 音效選項背景
   private int logoX, logoY;
   
   private Sprite soundToggle;                      // 音效 開 / 關 選項選單特效
   /**
    * The toggle's x and its two y positions are fixed offsets inside the menu background: the "on"
    * row is at logoY + 51 and the "off" row at logoY + 64.
    */
   private int toggleX = 0, toggleOnY = 0, toggleOffY = 0;
   private boolean soundOn = false;                      // 音效選項狀態
   private MainCanvas owner;
   // 公司 LOGO 構成線條特效
   private short logoWidth = 111;
   private Sprite[] logoSprites;
   private Image fadeImage;                     // 漸層遮罩
   private short fadeStep = 0;
   
   // 7 個背景文字 logo 特效
   private Sprite[] letterSprites;
   /**
    * The letters' base x is (screenWidth - 90) / 2, e.g. 75 on a 240-wide screen, and each letter
    * adds its own offset to it.
    */
   private short letterSpacing = 90;                 // 兩邊間隔
   /**
    * Set to screenHeight - 30 in the constructor. A letter starts rising only after the one before
    * it has moved above this y.
    */
   private short letterStopY;               // 下一個字開始移動的高度
   private short letterSpeed = 10;                   // 字樣滑入畫面的速度
   // 各字樣是否已到達定位
   private boolean letter1Landed = false;
   private boolean letter2Landed = false;
   private boolean letter3Landed = false;
   private boolean letter4Landed = false;
   private boolean letter5Landed = false;
   private boolean letter6Landed = false;
   
   private short phase = 0;                  // 動畫階段
   private short nextPhase = 0;
   
   /**
    * Starts at 0 and counts paints during the phase 1 hold. It is reset at the end of phase 2 and
    * then counts the final hold in phase 3.
    */
   private short frameCounter;                  // frame 數量計數器
   
   // 各類 mode
   private byte mode = 0;
   private byte MODE_MENU = 1;
   private byte MODE_INTRO = 2;
   
   public LogoScreen(MainCanvas c) {
      this.owner = c;
      // 音效選項背景
      this.logoImage = MainCanvas.loadImage("/musicbg.png");
      this.logoX = MainCanvas.screenWidth / 2 - logoImage.getWidth() / 2;
      this.logoY = MainCanvas.screenHeight / 2 - logoImage.getHeight() / 2;
      // 音效開關
      this.soundToggle = MainCanvas.loadSprite("/onoff.png", 0, 2);
      this.toggleX = logoX + 22;
      this.toggleOnY = logoY + 51;
      this.toggleOffY = logoY + 64;
      // Logo Sprites 配置
      this.letterSprites = new Sprite[7];
      this.logoSprites = new Sprite[3];
      this.logoSprites[0] = MainCanvas.loadSprite("/auerlogo_1.png", 0, 0);
      this.logoSprites[1] = MainCanvas.loadSprite("/auerlogo_2.png", 0, 0);
      this.logoSprites[2] = MainCanvas.loadSprite("/auerlogo_3.png", 0, 0);
      // Sprites 0 to 5 share one sheet and show frames 0 to 5. Sprite 6 has its own image and is
      // only placed once the sixth letter lands.
      for (int i = 0; i < 6; i++)
         this.letterSprites[i] = MainCanvas.loadSprite("/e7playlogo_1.png", 6, 0);
      this.letterSprites[6] = MainCanvas.loadSprite("/e7playlogo_2.png", 0, 0);
      // 遮罩
      this.fadeImage = MainCanvas.loadImage("/alpha_w.png");
      // 設定LOGO 動畫 frame 順序
      for (int i = 0; i < 6; i++)
         this.letterSprites[i].setFrame(i);
      // 公司 logo sprites 位置
      this.logoSprites[0].setPosition(
         (MainCanvas.screenWidth - this.logoWidth) / 2, 
         (MainCanvas.screenHeight - this.logoSprites[0].getHeight()) / 2
         );                  
      // Parts 1 and 2 sit at fixed offsets from part 0: 44 px to the right, and 3 or 15 px down.
      this.logoSprites[1].setPosition(this.logoSprites[0].getX() + 44, this.logoSprites[0].getY() + 3);
      this.logoSprites[2].setPosition(this.logoSprites[0].getX() + 44, this.logoSprites[0].getY() + 15);
      
      // logo 字樣 sprites 起始位置 (畫面下緣)
      this.letterSprites[0].setPosition((MainCanvas.screenWidth - letterSpacing) / 2, MainCanvas.screenHeight);
      // All six letters start at the bottom edge, just below the visible area. Their x offsets
      // from the base are 0, 15, 28, 47, 58 and 73.
      this.letterSprites[1].setPosition((MainCanvas.screenWidth - letterSpacing) / 2 + 15, MainCanvas.screenHeight);
      this.letterSprites[2].setPosition((MainCanvas.screenWidth - letterSpacing) / 2 + 28, MainCanvas.screenHeight);
      this.letterSprites[3].setPosition((MainCanvas.screenWidth - letterSpacing) / 2 + 47, MainCanvas.screenHeight);
      this.letterSprites[4].setPosition((MainCanvas.screenWidth - letterSpacing) / 2 + 58, MainCanvas.screenHeight);
      this.letterSprites[5].setPosition((MainCanvas.screenWidth - letterSpacing) / 2 + 73, MainCanvas.screenHeight);
      this.phase = 0;
      
      // 下一個字開始移動的高度
      this.letterStopY = (short)(MainCanvas.screenHeight - 30);
      
      // 播放片頭音樂
      owner.sound.play("/logo.mid",1, "audio/midi");
      
      // 設定 mode
      this.mode = this.MODE_MENU;
   }

   // 按鍵處理
   final void keyPressed(int key) {
      // Keys are handled in every mode. Up and down pick on or off, and fire applies the choice
      // and starts the intro. With "on", fire keeps a volume that is already nonzero and only
      // falls back to 40 when it is 0; "off" sets it to 0.
      if (key == MainCanvas.keyUp) {
         this.soundOn = true;
      } else if (key == MainCanvas.keyDown) {
         this.soundOn = false;
      } else if (key == MainCanvas.keyFire) {
         if (this.soundOn) {
            // 開啟音效, 未設定音量時預設為 40
            if (MainCanvas.volume == 0) {
               MainCanvas.volume = 40;                  
            }
         } else {
            // 取消音效
            MainCanvas.volume = 0;
         } 
         // The new volume goes to the player at once, but the logo music itself is only started at
         // the end of phase 2 through resume.
         this.mode = this.MODE_INTRO;
         // 設定遊戲音量
         owner.sound.setVolume(MainCanvas.volume);
      }
   }

   /**
    * The animation advances in paint, once per painted frame, not here.
    */
   final void update() {
   }

   // Logo 多 Frame 動畫
   final void paint(Graphics g) {
      // 畫面清空
      g.setColor(250, 250, 250);
      // The whole screen is cleared to near-white on every frame, because each phase redraws
      // everything it shows.
      g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      // 選項選單繪製
      if (this.mode == this.MODE_MENU) {
         // 音效選項背景
         g.drawImage(this.logoImage, logoX, logoY, Graphics.TOP | Graphics.LEFT);
         // 開 關 選項
         if (this.soundOn) {
            this.soundToggle.setPosition(this.toggleX, this.toggleOnY);
            this.soundToggle.setFrame(0);
         } else {
            this.soundToggle.setPosition(this.toggleX, this.toggleOffY);
            this.soundToggle.setFrame(1);
         }
         this.soundToggle.paint(g);
      // 以下開始配置 logo 特效動畫並且輪流改換 Frame
      } else if (this.mode == this.MODE_INTRO) {    
         // 公司LOGO 配線特效 ------------------------------------------------------------------------------
         if (this.phase == 0) {
            this.logoSprites[0].paint(g);
            // Parts 1 and 2 join the logo only in the last frames of the fade-in, at fadeStep 6
            // and 7.
            if (this.fadeStep > 5)
               this.logoSprites[1].paint(g);
            if (this.fadeStep > 6)
               this.logoSprites[2].paint(g);
            // The mask is stacked 8 - fadeStep times over the logo, from 8 layers at fadeStep 0
            // down to 1 at fadeStep 7, so the logo gets clearer each frame.
            for (int i = 8 - fadeStep; i > 0; i--)
               g.drawImage(this.fadeImage, this.logoSprites[0].getX(), this.logoSprites[0].getY(), Graphics.TOP | Graphics.LEFT);
            // The fade-in lasts eight frames, each held 100 ms by the sleep. When fadeStep wraps
            // from 7 to 0, the hold phase begins.
            this.fadeStep = wrapIndex(this.fadeStep, 8);
            MainCanvas.sleep(100L);
            
            if (this.fadeStep == 0)
               this.phase = 1;         
         // 完整顯示 logo 一段時間
         } else if (this.phase == 1) {
            // 公司 logo
            this.logoSprites[0].paint(g);
            this.logoSprites[1].paint(g);
            this.logoSprites[2].paint(g);         
            // The check comes before the increment, so the full logo is held for 22 paints
            // (counter 0 to 21) before the fade-out starts.
            if (this.frameCounter > 20) {
               this.phase = 2;
               this.nextPhase = 3;
            }
            this.frameCounter ++;
         } else if (this.phase == 2) {
            // 以漸層遮罩淡出 logo
            for (int i = 0; i < this.fadeStep; i++) {
               g.drawImage(this.fadeImage, this.logoSprites[0].getX(), this.logoSprites[0].getY(), Graphics.TOP | Graphics.LEFT);
            }
            // After ten frames fadeStep wraps to 0. The saved next phase then begins, the music
            // restarts from the beginning, and frameCounter is reset for the final hold.
            this.fadeStep = wrapIndex(this.fadeStep, 10);
            if (this.fadeStep == 0) {
               this.phase = this.nextPhase;
               this.owner.sound.resume();
               this.frameCounter = 0;
            }
         // 字樣以滑入方式顯示
         } else if (this.phase == 3) {
            boolean trigger;
            // 以下為 7 個背景 sprite 配置
            // 第一個字------------------------------------------------------------
            this.letterSprites[0].move(0, -this.letterSpeed);
            
            /* 判斷是否已越過移動終點 */
            trigger = letterSprites[0].getY() < (MainCanvas.screenHeight - letterSprites[0].getHeight()) / 2 
                                      - letterSpeed;
            // Once a letter has moved more than letterSpeed above its centered y, it is snapped to
            // center. For example, a screen 320 high and a 20 px sprite give a center of 150: a
            // letter starting at 320 first drops below 140 at y 130, after 19 moves, and is set
            // back to 150.
            if (trigger) {   
               centerLetter(0, 1, (MainCanvas.screenWidth - letterSpacing) / 2);
               this.letter1Landed = true;   
            }
            // The landed flag snaps the letter back after every later move, so it stays centered
            // for the rest of the phase.
            if (this.letter1Landed)
               centerLetter(0, 1, (MainCanvas.screenWidth - letterSpacing) / 2);
            this.letterSprites[0].paint(g);
            // 第二個字------------------------------------------------------------
            if (this.letterSprites[0].getY() < this.letterStopY) {
               this.letterSprites[1].move(0, -this.letterSpeed);
               trigger = letterSprites[1].getY() < (MainCanvas.screenHeight - letterSprites[1].getHeight()) / 2 
                                             - letterSpeed;
               if (trigger) {
                  centerLetter(1, 1, (MainCanvas.screenWidth - letterSpacing) / 2 + 15);
                  this.letter2Landed = true;   
               }
               if (this.letter2Landed)
                  centerLetter(1, 1, (MainCanvas.screenWidth - letterSpacing) / 2 + 15);
               this.letterSprites[1].paint(g);
            }
            // 第三個字------------------------------------------------------------
            if (this.letterSprites[1].getY() < this.letterStopY) {
               this.letterSprites[2].move(0, -this.letterSpeed);
               
               trigger = letterSprites[2].getY() < (MainCanvas.screenHeight - letterSprites[2].getHeight()) / 2 
                     - letterSpeed;
               if (trigger) {
                  centerLetter(2, 1, (MainCanvas.screenWidth - letterSpacing) / 2 + 28);
                  this.letter3Landed = true;   
               }
               if (this.letter3Landed)
                  centerLetter(2, 1, (MainCanvas.screenWidth - letterSpacing) / 2 + 28);
               this.letterSprites[2].paint(g);   
            }
            // 第四個字------------------------------------------------------------
            if (this.letterSprites[2].getY() < this.letterStopY) {
               this.letterSprites[3].move(0, -this.letterSpeed);
               trigger = letterSprites[3].getY() < (MainCanvas.screenHeight - letterSprites[3].getHeight()) / 2 
                     - letterSpeed;
               if (trigger) {
                  centerLetter(3, 1, (MainCanvas.screenWidth - letterSpacing) / 2 + 47);
                  this.letter4Landed = true;   
               }
               if (this.letter4Landed)
                  centerLetter(3, 1, (MainCanvas.screenWidth - letterSpacing) / 2 + 47);
                  this.letterSprites[3].paint(g);
            }
            // 第五個字------------------------------------------------------------
            if (this.letterSprites[3].getY() < this.letterStopY) {
               this.letterSprites[4].move(0, -this.letterSpeed);
               trigger = letterSprites[4].getY() < (MainCanvas.screenHeight - letterSprites[4].getHeight()) / 2 
                     - letterSpeed;
               if (trigger) {
                  centerLetter(4, 1, (MainCanvas.screenWidth - letterSpacing) / 2 + 58);
                  this.letter5Landed = true;                                               
               }
               if (this.letter5Landed)
                  centerLetter(4, 1, (MainCanvas.screenWidth - letterSpacing) / 2 + 58);
               this.letterSprites[4].paint(g);
            }
            // 第六個字------------------------------------------------------------
            if (this.letterSprites[4].getY() < this.letterStopY) {
               this.letterSprites[5].move(0, -this.letterSpeed);
               trigger = letterSprites[5].getY() < (MainCanvas.screenHeight - letterSprites[5].getHeight()) / 2 
                     - letterSpeed;
               if (trigger) {
                  centerLetter(5, 1, (MainCanvas.screenWidth - letterSpacing) / 2 + 73);
                  this.letter6Landed = true;   
               }
               if (this.letter6Landed)
                  centerLetter(5, 1, (MainCanvas.screenWidth - letterSpacing) / 2 + 73);
               this.letterSprites[5].paint(g);
            }
            // 最後一個 sprite 放在第一個字下方 ------------------------------------------------------------------------------
            if (this.letter6Landed) {
               this.letterSprites[6].setPosition(
                  this.letterSprites[0].getX(), 
                  this.letterSprites[0].getY() + this.letterSprites[0].getHeight() + 2
                  );
               this.letterSprites[6].paint(g);
               // 停留一段時間後切換畫面
               if (this.frameCounter > 20) {
                  this.changeScreen((byte) 2);
                  return;
               }
               frameCounter++;
            }
         }
      }  
   }
   
   // 循環 Index
   private static short wrapIndex(int current, int totFrames) {
      current++;
      if (current >= totFrames)
         current = 0;   
      return (short)current;
   }
   
   // 將字樣固定在畫面垂直置中的位置
   private void centerLetter(int letter, int direction, int pos) {
      letterSprites[letter].setPosition(pos, (MainCanvas.screenHeight - letterSprites[letter].getHeight()) / 2);         
   }
 
   /**
    * Only a nonzero scene id is passed on to the owner; phase 3 passes 2.
    */
   void changeScreen(byte s) {
      if (s != 0) {
         this.owner.setScene(s);   
      }
   }
}
