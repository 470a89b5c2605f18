/*
 * Scrolls a centered list of credit lines upward over a red-to-black gradient that is rendered
 * once into an off-screen image. update moves the text up by scrollSpeed on each call, and paint
 * draws each line at scrollY plus that line's offset. Scrolling stops when the text has left the
 * top or a key is pressed. More than 250 ms later, the screen releases the background and switches
 * to scene 4.
 */
package auer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class  CreditsScreen extends Screen {
   private MainCanvas owner;
   private Font font;
   private int lineHeight, centerX, scrollY; 
   
   private int[] lineOffsets;
   private boolean scrollDone;
   private int lineCount;
   private int scrollSpeed;
   private String[] lines;
   
   private long now, doneTime;     // 時間計算變數
   private int gradientR, gradientG, gradientB;
   private int gradientStep, gradientRows;     // 畫筆大小與漸層行數
   private Image backgroundImage;
   
   public CreditsScreen(MainCanvas c) {
      this.font = Font.getDefaultFont();  
      this.lineHeight = this.font.getHeight(); 
      this.centerX = MainCanvas.screenWidth / 2;
      this.scrollY = MainCanvas.screenHeight;
      this.scrollDone = false; 
      this.lineCount = 0;
      this.scrollSpeed = 0;
      this.now = 0; 
      this.doneTime = 0;
      this.gradientR = 140; 
      this.gradientG = 24;
      this.gradientB = 24; 
      this.owner = c;
       
      this.lines = new String[] {
         "遊戲名稱",
         GMidlet.instance.getAppProperty("MIDlet-Name"),
         "",                      
         "製作廠商",
         GMidlet.instance.getAppProperty("MIDlet-Vendor"),
         "",                      
         "遊戲版本",
         GMidlet.instance.getAppProperty("MIDlet-Version"),
         "",                      
         "官方網址",
         "games.example",
         "",                      
         "客服電話",
         "00-1234-5678",
         "",                      
         "製作總監", 
         "李大同",                
         "",                      
         "企畫監製", 
         "張文彬",                
         "",                      
         "專案、技術監製", 
         "吳國強",               
         "",                      
         "視覺監製", 
         "周家豪",                
         "",                      
         "企畫", 
         "許淑芬",                
         "",                      
         "視覺", 
         "鄭建宏",                
         "",                      
         "音樂", 
         "郭美玲",                
         "",                      
         "程式", 
         "何俊傑",                
         "",                      
         "測試", 
         "高雅婷", "宋佳蓉", "徐子軒"
      };
      // The extra slot past the last line makes lineOffsets[lineCount - 1] equal lineHeight times
      // lines.length, the full text height that update uses as the scroll limit; with the 43 lines
      // here it holds 43 * lineHeight.
      this.lineCount = this.lines.length + 1;
      this.lineOffsets = new int[this.lineCount];
      for (int i = 1; i < this.lineCount; i ++)
        this.lineOffsets[i] = (this.lineHeight * i);
      
      // On a 240-wide screen the gradient uses half as many bands, each 2 px tall; otherwise there
      // is one band per pixel row.
      if (MainCanvas.screenWidth == 240) {
         this.gradientStep = 2;
         this.gradientRows = MainCanvas.screenHeight / this.gradientStep;
      } else {
         this.gradientStep = 1;
         this.gradientRows = MainCanvas.screenHeight;
      }
      this.backgroundImage = Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight);
      Graphics g = backgroundImage.getGraphics();
      for (int i = 0; i < this.gradientRows; i ++) {
         // Each channel is tested before its post-decrement, but the decremented value is drawn,
         // so red goes 139, 138 and so on. Green and blue start at 24, reach 0 at row 23 and stay
         // 0 after that.
         g.setColor(
            gradientR-- > 0 ? gradientR : 0,
            gradientG-- > 0 ? gradientG : 0,
            gradientB-- > 0 ? gradientB : 0
         );
         // Each rectangle is gradientRows tall, so the next band paints over all but the top
         // gradientStep pixels of this one, and only the last band keeps its full height.
         g.fillRect(0, i * this.gradientStep, MainCanvas.screenWidth, this.gradientRows);
      }
      // 捲動速度
      this.scrollSpeed = 2;                  
                  
      owner.startWipe(true, (byte) 0);
   }
   
   final void keyPressed(int key) {
      // doneTime is not set here, so after a key press it is still 0, and the 250 ms test in
      // update passes on the very next call.
      this.scrollDone = true;
   }     
   
   final void update() {
      this.now = System.currentTimeMillis();
      if (!this.scrollDone) {  
         // Scrolling goes on until the bottom of the last line, scrollY plus the full text height,
         // has reached offsetY.
         if ((this.scrollY - MainCanvas.offsetY) > -this.lineOffsets[this.lineCount - 1]) {
            this.scrollY -= this.scrollSpeed;
         } else {
            this.doneTime = System.currentTimeMillis();
            this.scrollDone = true;
         } 
      } else {
         if (this.now - this.doneTime > 250) {
            this.changeScreen((byte) 4);
         }
      }
   }
   
   final void paint(Graphics g) {
      g.drawImage(this.backgroundImage, 0,0, Graphics.TOP | Graphics.LEFT);
      g.setColor(0xFFFFFF);
      for (int i = 0; i < this.lines.length; i++) {
         g.drawString(this.lines[i], this.centerX , this.scrollY + this.lineOffsets[i], Graphics.HCENTER | Graphics.TOP);
      }
   }
   
   void changeScreen(byte s) {
      // The background image is released before switching, and a scene id of zero or less causes
      // no switch.
      this.backgroundImage = null;
      if (s > 0) {
         owner.setScene(s);
      }
   }
}
