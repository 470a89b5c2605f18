/*
 * Builds and shows the results screen after a stage: from the static MainCanvas.stage and
 * MainCanvas.score it picks a score tier and loads that tier's title, frame, ending and choice
 * images, plus, for stage 1, a frame sprite and a two-digit score readout. The constructor does
 * all loading and positioning, and paint draws the loaded images over the background. keyPressed
 * moves choiceIndex between 1 and maxChoice and has loadChoiceImage swap the choice image; firing
 * on the last choice, or pressing back, calls game.startWipe(false, 4). Both loaders clear
 * MainCanvas.ready while they work and set it again when done.
 */
package auer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class EndScreen extends Screen {

    
    /**
     * Canvas passed to the constructor; used for the closing startWipe calls, for volume changes
     * through its sound field and for setScene in changeScreen.
     */
    private MainCanvas game;
    /**
     * Full-screen backdrop drawn first in paint at the MainCanvas offset, so everything else lands
     * on top of it.
     */
    private Image background;
    /**
     * The volume bar is drawn by repainting this one sprite several times per paint call, each
     * time with a new frame and x position, rather than with one sprite per segment.
     */
    private Sprite soundIcon;
    /**
     * soundSpacing is the horizontal step in pixels between volume segments; the constructor sets
     * it to 5.
     */
    private int soundX, 
            soundY, 
            soundSpacing=0;
        
    /**
     * Image for the current choice; loadChoiceImage replaces it whenever choiceIndex changes and
     * leaves it null if no branch matches.
     */
    private Image choiceImage;
    private int choiceX, choiceY;
    
    /**
     * Stage-1-only sprite whose frame (0 to 3) follows the score tier; frameX and frameY are set
     * only in the constructor's fallback branch, which is the one stage 1 takes.
     */
    private Sprite frameSprite;
    private int frameX, frameY;
    
    /**
     * Stage-specific picture drawn at frameImageX, frameImageY; the file depends on both stage and
     * score tier.
     */
    private Image frameImage;
    private int frameImageX, frameImageY;
    
    /**
     * Heading image; for stage 1 it is always t1.png, for stages 2 to 5 it follows the score tier.
     */
    private Image titleImage;
    private int titleX, titleY;
    
    /**
     * Two digit sprites for the stage 1 score, tens in slot 0 and units in slot 1; both load the
     * same ten-frame strip.
     */
    private Sprite numberSprites[] = new Sprite[2];
    private int numberX, numberY;
    
    
    
    /**
     * Resource folder prefixes, one per stage; each tier's file name is appended to the prefix of
     * the current stage.
     */
    private String typePath1="/end/type1/", typePath2="/end/type2/", typePath3="/end/type3/", typePath4="/end/type4/", typePath5="/end/type5/";
    
    /**
     * Ending picture chosen by score tier; paint checks it for null because it is only loaded for
     * stages 1 to 5.
     */
    private Image endImage;
    private int endX, endY;
    
    /**
     * choiceIndex is 1-based and stays within 1..maxChoice through keyPressed; maxChoice stays 0
     * until loadChoiceImage first runs from the constructor, which then sets it from the stage and
     * score tier.
     */
    private int maxChoice=0, choiceIndex=1;
    
    
    /**
     * Reads the stage and score that MainCanvas holds when the screen is created, so both must
     * already be final before construction; nothing reloads if they change later.
     */
    public EndScreen(MainCanvas game) {
        
        
        this.game = game;
        // ready stays false until every image below has loaded.
        MainCanvas.ready  =false;
        
        // All coordinates are the layout offsets plus fixed pixel values, so the screen keeps its
        // layout wherever MainCanvas.offsetX and offsetY place it.
        this.soundX = MainCanvas.offsetX + 46;
        this.soundY = MainCanvas.offsetY + 264;
        
        this.endX = MainCanvas.offsetX + 29;
        this.endY = MainCanvas.offsetY + 43;
        
        this.soundSpacing=5;
        
        // Stages 2 to 5 each get their own title and frame image placement; stage 1 and any other
        // stage value take the final else branch.
        if(MainCanvas.stage == 2){
              this.titleX = 120 + MainCanvas.offsetX;
              this.titleY = 30  + MainCanvas.offsetY;
              this.frameImageX = 130 + MainCanvas.offsetX;
              this.frameImageY =  98 + MainCanvas.offsetY;
        }else if(MainCanvas.stage == 3){
              this.titleX = 110 + MainCanvas.offsetX;
              this.titleY = 30 + MainCanvas.offsetY;
              this.frameImageX = 130 + MainCanvas.offsetX;
              this.frameImageY =  91 + MainCanvas.offsetY;
        }else if(MainCanvas.stage == 4){
              this.titleX = 90 + MainCanvas.offsetX;
              this.titleY = 28 + MainCanvas.offsetY;
              this.frameImageX = 120 + MainCanvas.offsetX;
              this.frameImageY =  91 + MainCanvas.offsetY;
        }else if(MainCanvas.stage == 5){
              this.titleX = 120 + MainCanvas.offsetX;
              this.titleY = 30 + MainCanvas.offsetY;
              this.frameImageX = 130 + MainCanvas.offsetX;
              this.frameImageY =  98 + MainCanvas.offsetY;
        }else{

              // Fallback layout used by stage 1; it alone also sets the frame sprite and digit
              // positions, which only stage 1 uses.
              this.titleX = 90  + MainCanvas.offsetX;
              this.titleY = 34 + MainCanvas.offsetY;
              this.frameImageX = 120 + MainCanvas.offsetX;
              this.frameImageY =  95 + MainCanvas.offsetY;
              
              this.frameX = 192 + MainCanvas.offsetX;
              this.frameY =  93 + MainCanvas.offsetY;
        
              this.numberX = 166 + MainCanvas.offsetX;
              this.numberY =  28  + MainCanvas.offsetY;
        }
     
        // Choice image position is the same for every stage.
        this.choiceX =  20 + MainCanvas.offsetX;
        this.choiceY = 146 + MainCanvas.offsetY;
        background =  MainCanvas.loadImage("/background2.png");
        
        soundIcon = MainCanvas.loadSprite("/sound.png", 5, 0);
        soundIcon.setPosition(this.soundX, this.soundY);
        
        
        
        
        
        // Integer score tiers here cover every value without gaps: 31 and up, 21 to 30, 11 to 20,
        // 10 and below, so exactly one branch runs.
        if(MainCanvas.stage == 1){
              
            // Sprite strip with 4 as its second argument; setFrame below picks frame 0 for the top
            // tier down to frame 3 for the lowest.
            this.frameSprite = MainCanvas.loadSprite( this.typePath1 + "f1.png", 4, 0);
            this.frameSprite.setPosition(this.frameX, this.frameY);
            // Higher score gets the lower-numbered assets here: for example a score of 25 loads
            // f102.png, end2.png and frame 1.
            if(MainCanvas.score >= 31){
                this.frameImage = MainCanvas.loadImage( this.typePath1 + "f101.png");
                this.endImage = MainCanvas.loadImage("/end1.png"); 
                this.frameSprite.setFrame(0);
            }else if(MainCanvas.score >= 21 && MainCanvas.score <= 30){
                this.frameImage = MainCanvas.loadImage( this.typePath1 + "f102.png");
                this.endImage = MainCanvas.loadImage("/end2.png"); 
                this.frameSprite.setFrame(1);
            }else if(MainCanvas.score >= 11 && MainCanvas.score <= 20){
                this.frameImage = MainCanvas.loadImage( this.typePath1 + "f103.png");
                this.endImage = MainCanvas.loadImage("/end3.png"); 
                this.frameSprite.setFrame(2);
            }else if(MainCanvas.score <= 10){
                this.frameImage = MainCanvas.loadImage( this.typePath1 + "f104.png");
                this.endImage = MainCanvas.loadImage("/end4.png"); 
                this.frameSprite.setFrame(3);
            }
            this.titleImage = MainCanvas.loadImage( this.typePath1 + "t1.png");
            // Tens digit; its frame is the digit value, so the strip must hold digits 0 to 9 in
            // order.
            this.numberSprites[0]  = MainCanvas.loadSprite( this.typePath1 + "t1no.png", 10, 0); 
            this.numberSprites[0].setPosition(this.numberX, this.numberY);

            this.numberSprites[1]  = MainCanvas.loadSprite( this.typePath1 + "t1no.png", 10, 0); 
            // Units digit sits directly right of the tens digit, offset by the width of one digit
            // frame.
            this.numberSprites[1].setPosition(this.numberX + this.numberSprites[0].getWidth(), this.numberY);
            // Single-digit scores show only slot 0 and hide slot 1; for example a score of 7 shows
            // frame 7 alone.
            if(MainCanvas.score < 10){
                this.numberSprites[0].setFrame(MainCanvas.score);
                this.numberSprites[1].setVisible(false);
            }else if(MainCanvas.score >= 10 && MainCanvas.score < 100){
                this.numberSprites[0].setFrame(MainCanvas.score / 10);
                this.numberSprites[1].setFrame(MainCanvas.score % 10);
            }else{
                this.numberSprites[0].setFrame(9);
                this.numberSprites[1].setFrame(9);
            }
                    
            
        }else if(MainCanvas.stage == 2){
              if(MainCanvas.score <= 10){
                  this.frameImage = MainCanvas.loadImage( this.typePath2 + "f201.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath2 + "t201.png");
                  this.endImage = MainCanvas.loadImage("/end1.png"); 
              }else if(MainCanvas.score >= 11 && MainCanvas.score <= 20){
                  this.frameImage = MainCanvas.loadImage( this.typePath2 + "f202.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath2 + "t202.png");
                  this.endImage = MainCanvas.loadImage("/end2.png");
              }else if(MainCanvas.score >= 21 && MainCanvas.score <= 30){
                  this.frameImage = MainCanvas.loadImage( this.typePath2 + "f203.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath2 + "t203.png");
                  this.endImage = MainCanvas.loadImage("/end3.png");
              }else if(MainCanvas.score >= 31){
                  this.frameImage = MainCanvas.loadImage( this.typePath2 + "f204.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath2 + "t204.png");
                  this.endImage = MainCanvas.loadImage("/end4.png");
              }
        }else if(MainCanvas.stage == 3){
              if(MainCanvas.score >= 21){
                  this.frameImage = MainCanvas.loadImage( this.typePath3 + "f301.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath3 + "t301.png");
                  this.endImage = MainCanvas.loadImage("/end1.png"); 
              }else if(MainCanvas.score >= 11 && MainCanvas.score <= 20){
                  this.frameImage = MainCanvas.loadImage( this.typePath3 + "f302.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath3 + "t302.png");
                  this.endImage = MainCanvas.loadImage("/end2.png");
              }else if(MainCanvas.score <= 10){
                  this.frameImage = MainCanvas.loadImage( this.typePath3 + "f303.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath3 + "t303.png");
                  this.endImage = MainCanvas.loadImage("/end3.png");
              }
        }else if(MainCanvas.stage == 4){
              if(MainCanvas.score >= 24){
                  this.frameImage = MainCanvas.loadImage( this.typePath4 + "f401.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath4 + "t401.png");
                  this.endImage = MainCanvas.loadImage("/end1.png"); 
              }else if(MainCanvas.score >= 17 && MainCanvas.score <= 23){
                  this.frameImage = MainCanvas.loadImage( this.typePath4 + "f402.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath4 + "t402.png");
                  this.endImage = MainCanvas.loadImage("/end2.png");
                  
              }else if(MainCanvas.score <= 16){
                  this.frameImage = MainCanvas.loadImage( this.typePath4 + "f403.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath4 + "t403.png");
                  this.endImage = MainCanvas.loadImage("/end3.png");
              } 
        }else if(MainCanvas.stage == 5){
              if(MainCanvas.score >= 46){
                  this.frameImage = MainCanvas.loadImage( this.typePath5 + "f501.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath5 + "t501.png");
                  this.endImage = MainCanvas.loadImage("/end1.png"); 
              }else if(MainCanvas.score >= 41 && MainCanvas.score <= 45){
                  this.frameImage = MainCanvas.loadImage( this.typePath5 + "f502.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath5 + "t502.png");
                  this.endImage = MainCanvas.loadImage("/end2.png"); 
              }else if(MainCanvas.score >= 36 && MainCanvas.score <= 40){
                  this.frameImage = MainCanvas.loadImage( this.typePath5 + "f503.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath5 + "t503.png");
                  this.endImage = MainCanvas.loadImage("/end3.png"); 
              }else if(MainCanvas.score <= 35){
                  this.frameImage = MainCanvas.loadImage( this.typePath5 + "f504.png");
                  this.titleImage = MainCanvas.loadImage( this.typePath5 + "t504.png");
                  this.endImage = MainCanvas.loadImage("/end4.png"); 
              } 
        }
        
        // Sets maxChoice and loads the first choice image, since choiceIndex starts at 1;
        // keyPressed depends on maxChoice already being set here.
        this.loadChoiceImage();
        
        
        // Set only after all loads, including the choice image, have finished.
        MainCanvas.ready  =true;
        // Called once everything is loaded, with true and scene byte 0, in contrast to the false
        // and 4 used when leaving the screen.
        game.startWipe(true, (byte)0);
        
    }
    
    /**
     * Draw order sets layering: background, ending picture, volume segments, then title, frame
     * image and choice image, with stage 1 sprites last on top.
     */
    void paint(Graphics g){
        
        g.drawImage(this.background, MainCanvas.offsetX, MainCanvas.offsetY, Graphics.TOP | Graphics.LEFT);
        
        if(this.endImage != null)
            g.drawImage(this.endImage, this.endX, this.endY, Graphics.TOP | Graphics.LEFT);

        
        // one sound icon segment per 20 volume units
        for(int i=0; i<(MainCanvas.volume / MainCanvas.volumeStep); i++){
            
            // Each segment uses its own frame index, so the sound strip needs at least as many
            // frames as the highest volume / volumeStep value.
            this.soundIcon.setFrame(i);
            this.soundIcon.setPosition(this.soundX + (i * this.soundSpacing), this.soundY);
            this.soundIcon.paint(g);
        }
        // Stage 1 adds the frame sprite and the two digit sprites; a hidden units sprite paints
        // nothing.
        if(MainCanvas.stage == 1){
            g.drawImage(this.titleImage, this.titleX, this.titleY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.frameImage, this.frameImageX, this.frameImageY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.choiceImage, this.choiceX, this.choiceY, Graphics.TOP | Graphics.LEFT);
            this.frameSprite.paint(g);
            this.numberSprites[0].paint(g);
            this.numberSprites[1].paint(g);
            
        }else{
            
            // Stages other than 1 draw only the three images loaded for their tier.
            g.drawImage(this.titleImage, this.titleX, this.titleY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.frameImage, this.frameImageX, this.frameImageY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.choiceImage, this.choiceX, this.choiceY, Graphics.TOP | Graphics.LEFT);
        }
        
        
    }
    
    /**
     * Back leaves the screen at once; the other keys move through choices, change volume, or
     * advance. Keys that match none of the checked codes do nothing.
     */
    public void keyPressed(int keyCode){
        if (keyCode != MainCanvas.keyBack) {
            if (keyCode == MainCanvas.keyUp) {
                // Up stops at choice 1; at the first choice it neither changes the index nor
                // reloads the image.
                if(choiceIndex > 1){
                    choiceIndex--;
                    loadChoiceImage();
                }
            } else if (keyCode == MainCanvas.keyDown) {
                // Down stops at maxChoice, so choiceIndex never goes above the range that
                // loadChoiceImage set.
                if(choiceIndex < this.maxChoice){
                    choiceIndex++;
                    loadChoiceImage();
                }
            } else if (keyCode == MainCanvas.keyRight) {
                    // Right and Left change the volume by one volumeStep through the canvas sound
                    // object; paint picks up the new level on its next call through
                    // MainCanvas.volume.
                    game.sound.changeVolume(MainCanvas.volumeStep);
                
            } else if (keyCode == MainCanvas.keyLeft) {
                 game.sound.changeVolume(-MainCanvas.volumeStep);
            } else if (keyCode == MainCanvas.keyFire) {
                
                // Fire works like Down until the last choice; for example with maxChoice 3, fire
                // moves 1 to 2, then 2 to 3, and the next fire leaves the screen.
                if(choiceIndex < this.maxChoice){
                    choiceIndex++;
                    loadChoiceImage();
                }else{
                    // Same transition as the back key: startWipe with false and scene byte 4.
                    this.game.startWipe(false, (byte)4);
                    
                }
                
                
            }
            
        }else{
          this.game.startWipe(false, (byte)4);   
        }
    }
    
    /**
     * Nothing to advance per frame; the screen only changes in response to keys.
     */
    public void update(){
    
    }
    /**
     * Scene values of 0 or below are ignored, so changeScreen((byte)0) does nothing here; positive
     * values are passed to game.setScene.
     */
    void changeScreen(byte scene) {
        if (scene > 0) {
            game.setScene(scene);
          
        }
    }
    /**
     * Picks maxChoice and the choice image from stage, score tier and choiceIndex; the tier bounds
     * match those used in the constructor for each stage, so the choices belong to the ending
     * shown.
     */
    private void loadChoiceImage(){
        // ready is false while the image is replaced, the same as during construction.
        MainCanvas.ready  =false;
        // Dropping the old image first means that if no branch below loads one, choiceImage stays
        // null rather than keeping the previous choice.
        if(this.choiceImage != null){
            this.choiceImage = null;
        }
         // Each stage 1 tier sets its own maxChoice, 2 or 3, and file names take the form c10 +
         // tier digit + choice digit; for example score 25 with choiceIndex 2 loads c1022.png.
         if(MainCanvas.stage == 1){
                if(MainCanvas.score >= 31){
                    this.maxChoice=2;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1011.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1012.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1013.png");
                    }
                }else if(MainCanvas.score >= 21 && MainCanvas.score <= 30){
                    this.maxChoice=3;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1021.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1022.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1023.png");
                    }else if(choiceIndex== 4){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1024.png");
                    }
                }else if(MainCanvas.score >= 11 && MainCanvas.score <= 20){
                    this.maxChoice=2;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1031.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1032.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1033.png");
                    }
                }else if(MainCanvas.score <= 10){
                    this.maxChoice=3;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1041.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1042.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1043.png");
                    }else if(choiceIndex== 4){
                        this.choiceImage = MainCanvas.loadImage( this.typePath1 + "c1044.png");
                    }
                }
         }else if(MainCanvas.stage == 2){
                if(MainCanvas.score <= 10){
                    this.maxChoice=3;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2011.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2012.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2013.png");
                    }else if(choiceIndex == 4){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2014.png");
                    }else if(choiceIndex == 5){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2015.png");
                    }
                }else if(MainCanvas.score >= 11 && MainCanvas.score <= 20){
                    this.maxChoice=3;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2021.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2022.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2023.png");
                    }else if(choiceIndex == 4){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2024.png");
                    }
                }else if(MainCanvas.score <= 30 && MainCanvas.score >= 21){
                    this.maxChoice=3;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2031.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2032.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2033.png");
                    }else if(choiceIndex == 4){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2034.png");
                    }else if(choiceIndex == 5){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2035.png");
                    }
                }else if(MainCanvas.score >= 31){
                    this.maxChoice=3;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2041.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2042.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2043.png");
                    }else if(choiceIndex == 4){
                        this.choiceImage = MainCanvas.loadImage( this.typePath2 + "c2044.png");
                    }
                }
         }else if(MainCanvas.stage == 3){
                if(MainCanvas.score >= 21){
                    this.maxChoice=2;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath3 + "c3011.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath3 + "c3012.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath3 + "c3013.png");
                    }
                }else if(MainCanvas.score >= 11 && MainCanvas.score <= 20){
                    this.maxChoice=3;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath3 + "c3021.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath3 + "c3022.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath3 + "c3023.png");
                    }else if(choiceIndex == 4){
                        this.choiceImage = MainCanvas.loadImage( this.typePath3 + "c3024.png");
                    }
                }else if(MainCanvas.score <= 10){
                    this.maxChoice=3;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath3 + "c3031.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath3 + "c3032.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath3 + "c3033.png");
                    }else if(choiceIndex == 4){
                        this.choiceImage = MainCanvas.loadImage( this.typePath3 + "c3034.png");
                    }
                }
         }else if(MainCanvas.stage == 4){
               if(MainCanvas.score >= 24){
                    this.maxChoice=3;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4011.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4012.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4013.png");
                    }else if(choiceIndex == 4){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4014.png");
                    }
                }else if(MainCanvas.score >= 17 && MainCanvas.score <= 23){
                    this.maxChoice=4;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4021.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4022.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4023.png");
                    }else if(choiceIndex == 4){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4024.png");
                    }else if(choiceIndex == 5){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4025.png");
                    }else if(choiceIndex == 6){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4026.png");
                    }
                }else if(MainCanvas.score <= 16){
                    this.maxChoice=4;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4031.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4032.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4033.png");
                    }else if(choiceIndex == 4){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4034.png");
                    }else if(choiceIndex == 5){
                        this.choiceImage = MainCanvas.loadImage( this.typePath4 + "c4035.png");
                    }
                }
         }else if(MainCanvas.stage == 5){
                if(MainCanvas.score >= 46){
                    this.maxChoice=3;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5011.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5012.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5013.png");
                    }
                }else if(MainCanvas.score >= 41 && MainCanvas.score <= 45){
                    this.maxChoice=2;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5021.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5022.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5023.png");
                    }
                }else if(MainCanvas.score >= 36 && MainCanvas.score <= 40){
                    this.maxChoice=2;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5031.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5032.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5033.png");
                    }
                }else if(MainCanvas.score <= 35){
                    this.maxChoice=2;
                    if(choiceIndex == 1){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5041.png");
                    }else if(choiceIndex == 2){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5042.png");
                    }else if(choiceIndex == 3){
                        this.choiceImage = MainCanvas.loadImage( this.typePath5 + "c5043.png");
                    }
                }
         }
         // Set again after the swap so that ready is true once the new choice image is in place.
         MainCanvas.ready  =true;
    
    }
    
    
}
