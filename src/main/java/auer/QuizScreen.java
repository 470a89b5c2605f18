/*
 * Runs one ten-question quiz game for the stage in MainCanvas.stage. The constructor lays out the
 * screen, draws a question number and an answer order for each row of answerGrid, and enters the
 * answering state. State 2 shows a question with its answer rows, state 3 scores the chosen row
 * and moves on, and state 10 is a quit dialog. Keys move the cursor, change volume, answer or open
 * the dialog; update runs the blink and star timers; paint draws the active state. changeScreen(0)
 * enters pendingState and passes any other code to host.setScene, so pendingState is set before
 * each startWipe(false, 0).
 */
package auer;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class QuizScreen extends Screen {
	/**
	 * Questions per game: enterState(2) stops loading once roundIndex reaches it, and state 3 then
	 * wipes with code 6.
	 */
	private int roundLimit=10;
	/**
	 * Time the current question was entered; fire is ignored until 1250 ms after it.
	 */
	private long answerStartTime=0;
	/**
	 * Range handed to Board for drawing question numbers; set per stage in the constructor.
	 */
	private int questionCount=0;
	private MainCanvas host;
	/**
	 * State codes used here are 2 (answering), 3 (scoring) and 10 (quit dialog).
	 */
	private byte state=0;
	/**
	 * State the dialog's "no" choice returns to.
	 */
	private byte previousState=0;
	private byte pendingState=0;
	private Image backgroundImage;
	private int backgroundX;
	private int backgroundY;
	private Image questionImage;
	private int questionX;
	private int questionY;
	private Sprite answerSprite;
	private int answerX;
	private int answerY;
	private int answerSpacing;
	private Sprite counterSprite;
	private int counterY;
	private Image questionMarkImage;
	private int questionMarkX;
	private int questionMarkY;
	private Sprite soundSprite;
	private int soundX;
	private int soundY;
	private Sprite selectSprite;
	private int selectLeftX;
	private int selectRightX;
	private int rowBaseY;
	/**
	 * Y of the selection marks; between key presses it equals rowBaseY + (columnIndex - 1) *
	 * rowSpacing.
	 */
	private int rowY;
	private int rowSpacing;
	private Image dialogImage;
	private int dialogX = MainCanvas.offsetX;
	private int dialogY = MainCanvas.offsetY;
	private Sprite dialogTextSprite;
	private int dialogTextX = 0;
	private int dialogTextY = 0;
	private Sprite dialogOptionSprite;
	private int dialogYesX = 0;
	private int dialogOptionY = 0;
	private int dialogNoX = 0;
	private boolean yesSelected = false;
	/**
	 * Count of questions entered so far and also the answerGrid row of the current one; enterState
	 * increments it before reading the row, so rows 1 through roundLimit are shown.
	 */
	private int roundIndex=0;
	/**
	 * 1-based selected answer row, in 1..maxColumns; it is also the answerGrid column read when
	 * scoring.
	 */
	private int columnIndex=1;
	/**
	 * Number of answer rows for the stage: 4, 3 or 2.
	 */
	private int maxColumns=3;
	private Board board;
	private int[][] answerGrid;
	private int soundSpacing=0;
	private Image answerBoxImage;
	private int answerBoxX;
	private int answerBoxY;
	private int answerBoxStep;
	private Sprite[] starSprites=new Sprite[3];
	private int[][] starPositions;
	private int groundY;
	private int groundHeight;
	private Random random=new Random();
	private Image girlImage;
	private int girlX;
	private int girlY;
	private Sprite eyeSprite;
	private int eyeX;
	private int eyeY;
	private Sprite[] stageSprites=new Sprite[2];
	private int stageSpriteX;
	private int stageSpriteY;
	private long currentTime=0;
	/**
	 * Also times the selection marks' rotation, not only the stars.
	 */
	private long starAnimTime=0;
	private long eyeIdleTime=0;
	private long eyeBlinkTime=0;
	/**
	 * Quarter-turn step of the selection marks, cycling 1 to 4.
	 */
	private int selectFrame=1;
	/**
	 * Idle milliseconds before the next blink; re-rolled into 700..1499 after each blink starts.
	 */
	private int nextBlinkDelay=1000;
	private boolean eyeBlinking=false;
	/**
	 * Indexed by stage through setFrame, so stage 3 shows raw frame 4 here and frame 5 from the
	 * selected sequence.
	 */
	private int[] normalFrameSequence={
		0,0,2,4,6,8
	};
	private int[] selectedFrameSequence={
		1,1,3,5,7,9
	};
	
	/**
	 * Positions are relative to a 240 by 273 area shifted by MainCanvas.offsetX and offsetY; paint
	 * blacks out everything outside it.
	 */
	public QuizScreen(MainCanvas canvas){
		host = canvas;
		MainCanvas.score = 0;
		answerSpacing = 26;
		answerBoxX = 112 + MainCanvas.offsetX;
		answerBoxStep = 26;
		selectLeftX = 103 + MainCanvas.offsetX;
		selectRightX = 220 + MainCanvas.offsetX;
		// Answer rows start lower when the stage has fewer answers: 159 for four, 173 for three,
		// 183 for two, each plus offsetY.
		if(MainCanvas.stage == 3){
			answerY = 173 + MainCanvas.offsetY;
			answerBoxY = 168 + MainCanvas.offsetY;
			rowBaseY = 169 + MainCanvas.offsetY;
		} else if(MainCanvas.stage == 4 || MainCanvas.stage == 5){
			answerY = 183 + MainCanvas.offsetY;
			answerBoxY = 178 + MainCanvas.offsetY;
			rowBaseY = 179 + MainCanvas.offsetY;
		} else{
			answerY = 159 + MainCanvas.offsetY;
			answerBoxY = 154 + MainCanvas.offsetY;
			rowBaseY = 155 + MainCanvas.offsetY;
		}
		rowY = rowBaseY;
		rowSpacing = 26;
		questionX = 24 + MainCanvas.offsetX;
		questionY = 46 + MainCanvas.offsetY;
		girlX = MainCanvas.offsetX;
		girlY = 96 + MainCanvas.offsetY;
		eyeX = 44 + MainCanvas.offsetX;
		eyeY = 137 + MainCanvas.offsetY;
		questionMarkX = 24 + MainCanvas.offsetX;
		questionMarkY = 26 + MainCanvas.offsetY;
		counterY = 26 + MainCanvas.offsetY;
		soundX = 46 + MainCanvas.offsetX;
		soundY = 264 + MainCanvas.offsetY;
		soundSpacing = 5;
		starPositions = new int[][]{
			{
				161 + MainCanvas.offsetX,123 + MainCanvas.offsetY
			},{
				200 + MainCanvas.offsetX,118 + MainCanvas.offsetY
			},{
				20 + MainCanvas.offsetX,142 + MainCanvas.offsetY
			}
		};
		stageSpriteY = 2 + MainCanvas.offsetY;
		groundY = 273 + MainCanvas.offsetY;
		// Height of the band from the area's bottom edge to the screen bottom, filled black by
		// paint.
		groundHeight = MainCanvas.screenHeight - groundY;
		backgroundImage = MainCanvas.loadImage("/background.png");
		backgroundX = MainCanvas.offsetX;
		backgroundY = MainCanvas.offsetY;
		// The three stars start on frames 0, 2 and 3, so they twinkle out of step.
		starSprites[0] = MainCanvas.loadSprite("/star1.png",4,0);
		starSprites[0].setFrame(0);
		starSprites[0].setPosition(starPositions[0][0],starPositions[0][1]);
		starSprites[1] = MainCanvas.loadSprite("/star2.png",4,0);
		starSprites[1].setFrame(2);
		starSprites[1].setPosition(starPositions[1][0],starPositions[1][1]);
		starSprites[2] = MainCanvas.loadSprite("/star2.png",4,0);
		starSprites[2].setFrame(3);
		starSprites[2].setPosition(starPositions[2][0],starPositions[2][1]);
		questionMarkImage = MainCanvas.loadImage("/q.png");
		counterSprite = MainCanvas.loadSprite("/ask_no.png",10,0);
		counterSprite.setFrame(0);
		// Counter digit sits directly right of the question-mark image.
		counterSprite.setPosition(questionMarkX + questionMarkImage.getWidth(),counterY);
		girlImage = MainCanvas.loadImage("/girl.png");
		eyeSprite = MainCanvas.loadSprite("/eye.png",3,0);
		eyeSprite.setPosition(eyeX,eyeY);
		selectSprite = MainCanvas.loadSprite("/select1.png",0,0);
		soundSprite = MainCanvas.loadSprite("/sound.png",5,0);
		soundSprite.setPosition(soundX,soundY);
		answerBoxImage = MainCanvas.loadImage("/main01.png");
		stageSprites[0] = MainCanvas.loadSprite("/main04.png",2,5);
		stageSprites[1] = MainCanvas.loadSprite("/main04.png",2,5);
		// Both stage sprites share one position, centred across the screen width.
		stageSpriteX = (MainCanvas.screenWidth - stageSprites[0].getWidth()) / 2;
		stageSprites[0].setPosition(stageSpriteX,stageSpriteY);
		stageSprites[0].setFrameSequence(selectedFrameSequence);
		stageSprites[0].setFrame(MainCanvas.stage);
		stageSprites[1].setPosition(stageSpriteX,stageSpriteY);
		stageSprites[1].setFrameSequence(normalFrameSequence);
		stageSprites[1].setFrame(MainCanvas.stage);
		// Stage 1 and any unlisted stage fall to the last branch: four answers and a range of 30.
		if(MainCanvas.stage == 2){
			maxColumns = 4;
			questionCount = 30;
		} else if(MainCanvas.stage == 3){
			maxColumns = 3;
			questionCount = 34;
		} else if(MainCanvas.stage == 4){
			maxColumns = 2;
			questionCount = 35;
		} else if(MainCanvas.stage == 5){
			maxColumns = 2;
			questionCount = 33;
		} else{
			maxColumns = 4;
			questionCount = 30;
		}
		counterSprite.setFrame(0);
		// Board is only scratch space here; its cells become answerGrid and the object is dropped
		// at the end.
		board = new Board(MainCanvas.stage,questionCount,roundLimit);
		board.questionIds = new int[board.slotCount];
		board.orderTypes = new int[board.slotCount];
		board.cells = new int[board.roundCount][5];
		// draw a question number per row, re-rolling when it was already drawn
		int questionNumber = 1;
		// The inner loop checks earlier slots and the current one, which is still 0; on a clash it
		// rerolls in 1..questionRange and resets prev so earlier slots are checked again. Because
		// questionNumber starts at 1, row 0 always gets question 1.
		for(int row = 0; row < board.roundCount; row++){
			for(int prev = 0; prev <= row; prev++){
				if(board.questionIds[prev] == questionNumber){
					questionNumber = Math.abs(board.random.nextInt() % board.questionRange) + 1;
					prev = 0;
				}
			}
			board.questionIds[row] = questionNumber;
			// orderTypes range: 0..2 for stage 3, 0..3 for four-answer stages, 0..1 for stages 4
			// and 5.
			if(board.stage == 3){
				board.orderTypes[row] = Math.abs(board.random.nextInt() % 3);
			} else if(board.stage != 4 && board.stage != 5){
				board.orderTypes[row] = Math.abs(board.random.nextInt() % 4);
			} else{
				board.orderTypes[row] = Math.abs(board.random.nextInt() % 2);
			}
		}
		// column 0 holds the question number, columns 1-4 the answer frames in display order; 9 marks an unused slot
		for(int row = 0; row < board.roundCount; row++){
			board.cells[row][0] = board.questionIds[row];
			// Each order type is a permutation of answer frames; for example a four-answer row
			// with type 2 holds frames 2, 1, 0, 3, so frame 0 appears in the third row.
			if(board.stage == 3){
				if(board.orderTypes[row] == 1){
					board.cells[row][1] = 1;
					board.cells[row][2] = 0;
					board.cells[row][3] = 2;
				} else if(board.orderTypes[row] == 2){
					board.cells[row][1] = 2;
					board.cells[row][2] = 1;
					board.cells[row][3] = 0;
				} else{
					board.cells[row][1] = 0;
					board.cells[row][2] = 1;
					board.cells[row][3] = 2;
					board.cells[row][4] = 3;
				}
				board.cells[row][4] = 9;
			} else if(board.stage != 4 && board.stage != 5){
				if(board.orderTypes[row] == 1){
					board.cells[row][1] = 1;
					board.cells[row][2] = 0;
					board.cells[row][3] = 2;
					board.cells[row][4] = 3;
				} else if(board.orderTypes[row] == 2){
					board.cells[row][1] = 2;
					board.cells[row][2] = 1;
					board.cells[row][3] = 0;
					board.cells[row][4] = 3;
				} else if(board.orderTypes[row] == 3){
					board.cells[row][1] = 3;
					board.cells[row][2] = 2;
					board.cells[row][3] = 1;
					board.cells[row][4] = 0;
				} else{
					board.cells[row][1] = 0;
					board.cells[row][2] = 1;
					board.cells[row][3] = 2;
					board.cells[row][4] = 3;
				}
			} else{
				if(board.orderTypes[row] == 1){
					board.cells[row][1] = 1;
					board.cells[row][2] = 0;
				} else{
					board.cells[row][1] = 0;
					board.cells[row][2] = 1;
				}
				board.cells[row][3] = 9;
				board.cells[row][4] = 9;
			}
		}
		answerGrid = board.cells;
		board = null;
		// The constructor enters state 2 directly below, so this pendingState only matters if
		// changeScreen(0) is called before anything else sets it.
		pendingState = 2;
		host.startWipe(false,(byte)0);
		enterState((byte)2);
	}
	
	public final void paint(Graphics g){
		g.setColor(0,0,0);
		g.fillRect(0,0,MainCanvas.screenWidth,MainCanvas.screenHeight);
		// The dialog state draws only the dialog, with the option mark moved to "yes" (frame 0) or
		// "no" (frame 1).
		if(state == 10){
			g.drawImage(dialogImage,dialogX,dialogY,Graphics.TOP | Graphics.LEFT);
			dialogTextSprite.paint(g);
			if(yesSelected){
				dialogOptionSprite.setPosition(dialogYesX,dialogOptionY);
				dialogOptionSprite.setFrame(0);
			} else{
				dialogOptionSprite.setPosition(dialogNoX,dialogOptionY);
				dialogOptionSprite.setFrame(1);
			}
			dialogOptionSprite.paint(g);
		} else{
			g.drawImage(backgroundImage,backgroundX,backgroundY,Graphics.TOP | Graphics.LEFT);
			stageSprites[0].paint(g);
			stageSprites[1].paint(g);
			g.drawImage(questionMarkImage,questionMarkX,questionMarkY,Graphics.TOP | Graphics.LEFT);
			counterSprite.paint(g);
			g.drawImage(girlImage,girlX,girlY,Graphics.TOP | Graphics.LEFT);
			starSprites[0].paint(g);
			starSprites[1].paint(g);
			starSprites[2].paint(g);
			eyeSprite.paint(g);
			// Question and answers are drawn only after enterState(2) has loaded them.
			if(questionImage != null){
				g.drawImage(questionImage,questionX,questionY,Graphics.TOP | Graphics.LEFT);
			}
			if(answerSprite != null){
				// Each answer row is a box plus one frame of answerSprite, stepped down by 26
				// pixels per row.
				g.drawImage(answerBoxImage,answerBoxX,answerBoxY,Graphics.TOP | Graphics.LEFT);
				answerSprite.setPosition(answerX,answerY);
				answerSprite.setFrame(answerGrid[roundIndex][1]);
				answerSprite.paint(g);
				g.drawImage(answerBoxImage,answerBoxX,answerBoxY + answerBoxStep,Graphics.TOP | Graphics.LEFT);
				answerSprite.setPosition(answerX,answerY + answerSpacing);
				answerSprite.setFrame(answerGrid[roundIndex][2]);
				answerSprite.paint(g);
				// Rows 3 and 4 are skipped when the grid holds 9 there, which covers three- and
				// two-answer stages.
				if(answerGrid[roundIndex][3] != 9){
					g.drawImage(answerBoxImage,answerBoxX,answerBoxY + answerBoxStep * 2,Graphics.TOP | Graphics.LEFT);
					answerSprite.setPosition(answerX,answerY + answerSpacing * 2);
					answerSprite.setFrame(answerGrid[roundIndex][3]);
					answerSprite.paint(g);
				}
				if(answerGrid[roundIndex][4] != 9){
					g.drawImage(answerBoxImage,answerBoxX,answerBoxY + answerBoxStep * 3,Graphics.TOP | Graphics.LEFT);
					answerSprite.setPosition(answerX,answerY + answerSpacing * 3);
					answerSprite.setFrame(answerGrid[roundIndex][4]);
					answerSprite.paint(g);
				}
				// One selection sprite is painted twice, at the left and right of the chosen row.
				selectSprite.setPosition(selectLeftX,rowY);
				selectSprite.paint(g);
				selectSprite.setPosition(selectRightX,rowY);
				selectSprite.paint(g);
			}
			// One sound bar per volume step, each with its own frame and spaced 5 pixels apart.
			for(int soundIdx = 0; soundIdx < MainCanvas.volume / MainCanvas.volumeStep; soundIdx++){
				soundSprite.setFrame(soundIdx);
				soundSprite.setPosition(soundX + soundIdx * soundSpacing,soundY);
				soundSprite.paint(g);
			}
		}
		// Black bands above, right of, below and left of the play area hide anything drawn outside
		// it.
		g.setColor(0);
		g.fillRect(0,0,MainCanvas.screenWidth,MainCanvas.offsetY);
		g.fillRect(240 + MainCanvas.offsetX,MainCanvas.offsetY,MainCanvas.offsetX,273);
		g.fillRect(0,groundY,MainCanvas.screenWidth,groundHeight);
		g.fillRect(0,MainCanvas.offsetY,MainCanvas.offsetX,273);
		// The wipe overlay is painted last so it covers the whole scene.
		if(host.transitioning){
			if(host.wipeClosing){
				host.drawWipeClose(g);
			} else{
				host.drawWipeOpen(g);
			}
		}
	}
	
	public final void keyPressed(int keyCode){
		// Back opens the quit dialog only while answering; in any other state it does nothing.
		if(keyCode == MainCanvas.keyBack){
			if(state == 2){
				previousState = state;
				pendingState = 10;
				host.startWipe(false,(byte)0);
			}
			return;
		}
		if(state == 10){
			if(keyCode == MainCanvas.keyLeft){
				yesSelected = true;
			} else if(keyCode == MainCanvas.keyRight){
				yesSelected = false;
			} else if(keyCode == MainCanvas.keyFire){
				if(yesSelected){
					host.quit();
				} else{
					// enterState(2) increments roundIndex, so stepping back first reloads the same
					// question with the cursor and answer timer reset.
					roundIndex--;
					enterState(previousState);
					// Dialog images are released only after leaving the dialog state, so paint no
					// longer needs them.
					if(dialogImage != null){
						dialogImage = null;
					}
					if(dialogTextSprite != null){
						dialogTextSprite = null;
					}
					if(dialogOptionSprite != null){
						dialogOptionSprite = null;
					}
				}
			}
		} else if(state == 2){
			// The three steps move 13 + 8 + 5 = 26 pixels, exactly one rowSpacing, keeping rowY
			// aligned with columnIndex.
			if(keyCode == MainCanvas.keyUp){
				if(columnIndex > 1){
					columnIndex--;
					rowY -= rowSpacing / 2;
					MainCanvas.sleep(100);
					rowY -= rowSpacing / 3;
					MainCanvas.sleep(100);
					rowY -= rowSpacing / 5;
	
				} else{
					// Wraps from the top row to the last: with three answers rowY becomes rowBaseY
					// + 52.
					columnIndex = maxColumns;
					rowY = rowBaseY + (maxColumns - 1 ) * rowSpacing;
				}
			} else if(keyCode == MainCanvas.keyDown){
				if(columnIndex < maxColumns){
					columnIndex++;
					rowY += rowSpacing / 2;
					MainCanvas.sleep(100);
					rowY += rowSpacing / 3;
					MainCanvas.sleep(100);
					rowY += rowSpacing / 5;
				} else{
					columnIndex = 1;
					rowY = rowBaseY;
				}
			} else{
				if(keyCode == MainCanvas.keyFire){
					// Fire within 1250 ms of the question appearing is ignored.
					if(System.currentTimeMillis() - answerStartTime > 1250L){
						enterState((byte)3);
					}
				} else if(keyCode == MainCanvas.keyRight){
					host.sound.changeVolume(MainCanvas.volumeStep);
				} else if(keyCode == MainCanvas.keyLeft){
					host.sound.changeVolume(-MainCanvas.volumeStep);
				}
			}
		}
	}
	
	private void enterState(byte newState){
		// MainCanvas.ready stays false while a state's resources are being swapped.
		MainCanvas.ready = false;
		state = newState;
		if(state == 2 && roundIndex < roundLimit){
			answerStartTime = System.currentTimeMillis();
			// Counter frame is set from roundIndex before the increment, so the first question
			// shows frame 0.
			if(roundIndex < 10){
				counterSprite.setFrame(roundIndex);
			}
			roundIndex++;
			int questionNumber = answerGrid[roundIndex][0];
			columnIndex = 1;
			rowY = rowBaseY;
			String formattedNumber = null;
			// Numbers are padded to two digits: question 7 in stage 1 loads "/q/Q01/q107.png".
			if(questionNumber < 10){
				formattedNumber = "0" + questionNumber;
			} else{
				formattedNumber = Integer.toString(questionNumber);
			}
			if(MainCanvas.stage == 1){
				questionImage = MainCanvas.loadImage("/q/Q01/q1" + formattedNumber + ".png");
				answerSprite = MainCanvas.loadSprite("/a/A01/1" + formattedNumber + ".png",0,4);
			} else if(MainCanvas.stage == 2){
				questionImage = MainCanvas.loadImage("/q/Q02/q2" + formattedNumber + ".png");
				answerSprite = MainCanvas.loadSprite("/a/A02/2" + formattedNumber + ".png",0,4);
			} else if(MainCanvas.stage == 3){
				questionImage = MainCanvas.loadImage("/q/Q03/q3" + formattedNumber + ".png");
				answerSprite = MainCanvas.loadSprite("/a/A03/3" + formattedNumber + ".png",0,3);
			} else if(MainCanvas.stage == 4){
				questionImage = MainCanvas.loadImage("/q/Q04/q4" + formattedNumber + ".png");
				answerSprite = MainCanvas.loadSprite("/a/A04/4" + formattedNumber + ".png",0,2);
			} else if(MainCanvas.stage == 5){
				questionImage = MainCanvas.loadImage("/q/Q05/q5" + formattedNumber + ".png");
				answerSprite = MainCanvas.loadSprite("/a/A05/5" + formattedNumber + ".png",0,2);
			}
			// Centres the answer sprite horizontally inside the answer box.
			answerX = answerBoxX + answerBoxImage.getWidth() / 2 - answerSprite.getWidth() / 2;
			System.gc();
			selectSprite.setFrame(0);
			host.sound.play("/playing.mid",-1,"audio/midi");
			host.sound.resume();
			host.startWipe(true,(byte)0);
			// Restarts the idle period so no blink starts right as the question appears.
			eyeIdleTime = System.currentTimeMillis();
		} else if(state == 3){
			// The chosen row's frame number sets the score; frame 0 earns most. Stages 1 and 2
			// give 4, 3, 1, 0, so a perfect game there scores 40, against 30 for stages 3 and 4
			// and 50 for stage 5.
			if(MainCanvas.stage == 1 || MainCanvas.stage == 2){
				if(answerGrid[roundIndex][columnIndex] == 0){
					MainCanvas.score += 4;
				} else if(answerGrid[roundIndex][columnIndex] == 1){
					MainCanvas.score += 3;
				} else if(answerGrid[roundIndex][columnIndex] == 2){
					MainCanvas.score++;
				}
			} else if(MainCanvas.stage == 3){
				if(answerGrid[roundIndex][columnIndex] == 0){
					MainCanvas.score += 3;
				} else if(answerGrid[roundIndex][columnIndex] == 1){
					MainCanvas.score++;
				}
			} else if(MainCanvas.stage == 4){
				if(answerGrid[roundIndex][columnIndex] == 0){
					MainCanvas.score += 3;
				} else if(answerGrid[roundIndex][columnIndex] == 1){
					MainCanvas.score++;
				}
			} else if(MainCanvas.stage == 5){
				if(answerGrid[roundIndex][columnIndex] == 0){
					MainCanvas.score += 5;
				} else if(answerGrid[roundIndex][columnIndex] == 1){
					MainCanvas.score += 3;
				}
			}
			// After the last question the wipe carries code 6, which changeScreen passes to
			// host.setScene instead of entering a state.
			if(roundIndex >= roundLimit){
				host.startWipe(false,(byte)6);
			} else{
				pendingState = 2;
				host.startWipe(false,(byte)0);
			}
		} else if(state == 10){
			// The dialog opens on "no", centred on the screen with its options 30 and 70 pixels in
			// from its left edge.
			yesSelected = false;
			dialogImage = MainCanvas.loadImage("/if_bg.png");
			dialogX = MainCanvas.screenWidth / 2 - dialogImage.getWidth() / 2;
			dialogY = MainCanvas.screenHeight / 2 - dialogImage.getHeight() / 2;
			dialogTextSprite = MainCanvas.loadSprite("/if_txt.png",0,3);
			dialogTextX = MainCanvas.screenWidth / 2 - dialogTextSprite.getWidth() / 2;
			dialogTextY = dialogY + 6;
			dialogTextSprite.setPosition(dialogTextX,dialogTextY);
			dialogTextSprite.setFrame(1);
			dialogOptionSprite = MainCanvas.loadSprite("/if_sel.png",2,0);
			dialogYesX = dialogX + 30;
			dialogOptionY = dialogY + 33;
			dialogNoX = dialogX + 70;
		}
		MainCanvas.ready = true;
	}
	
	public final void update(){
		currentTime = System.currentTimeMillis();
		// A blink advances one frame every 125 ms and ends when the sprite comes back to frame 0,
		// which also restarts the idle period.
		if(eyeBlinking){
			if(currentTime - eyeBlinkTime > 125L){
				eyeSprite.nextFrame();
				eyeBlinkTime = System.currentTimeMillis();
			}
			if(eyeSprite.getFrame() == 0){
				eyeBlinking = false;
				eyeIdleTime = System.currentTimeMillis();
			}
		} else if(currentTime - eyeIdleTime > nextBlinkDelay){
			eyeBlinking = true;
			// New delay is |random % 1500| raised to at least 700, so 700..1499 ms.
			nextBlinkDelay = Math.abs(random.nextInt() % 1500);
			if(nextBlinkDelay < 700){
				nextBlinkDelay = 700;
			}
		}
		// Every 175 ms the selection marks turn a quarter and each star advances a frame.
		if(currentTime - starAnimTime > 175L){
			if(selectFrame == 1){
				selectSprite.setTransform(Sprite.TRANS_ROT90);
				selectFrame = 2;
			} else if(selectFrame == 2){
				selectSprite.setTransform(Sprite.TRANS_ROT180);
				selectFrame = 3;
			} else if(selectFrame == 3){
				selectSprite.setTransform(Sprite.TRANS_ROT270);
				selectFrame = 4;
			} else if(selectFrame == 4){
				selectSprite.setTransform(Sprite.TRANS_NONE);
				selectFrame = 1;
			}
			starSprites[0].nextFrame();
			starSprites[1].nextFrame();
			starSprites[2].nextFrame();
			starAnimTime = System.currentTimeMillis();
		}
	}
	
	final void changeScreen(byte b) {
		// A nonzero code goes to host.setScene; zero enters pendingState.
		if (b != 0) {
			this.host.setScene(b);
		} else {
			enterState(this.pendingState);
		}
	}
}
