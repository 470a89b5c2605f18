package auer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 메뉴 화면
 */
public final class MenuScreen extends Screen {
    // MainCanvas 참조 (이미지 로드/그리기 유틸리티)
    private MainCanvas owner;
    // 메뉴 모드: 2=메인메뉴, 3=스테이지 선택
    private byte mode = 0;
    // 로고 이미지
    private Image logoImage;
    private int logoX;
    private int logoY;
    // 메인 메뉴 버튼 스프라이트 (3줄)
    private Sprite menuSprite;
    private int menuX;
    private int menuY;
    // 선택 화살표 스프라이트
    private Sprite selectorSprite;
    // 화살표 X 좌표 (좌/우)
    private int selectorLeftX;
    private int selectorRightX;
    // 화살표 Y 좌표
    private int selectorY;
    // 메뉴 row 간 간격
    private int rowSpacing = 0;
    // 현재 선택된 row (1-based)
    private int selectedRow = 1;
    // 전체 row 수
    private int rowCount = 0;
    // 화살표 애니메이션 프레임 타이머
    private long frameTime = 0L;
    private long lastFrameTime = 0L;
    // 로고 하단 메뉴 시작 간격
    private int rowOffset = 0;
    // 화살표 이동 중 딜레이
    private long frameDelay = 150L;
    // 하단 레터박스 Y/높이
    private int barTopY;
    private int barHeight;
    // back 버튼 이미지
    private Image backImage;
    private int backX;
    private int backY;
    // 스테이지 선택 버튼 스프라이트 (5줄)
    private Sprite stageSprite;
    private int stageX;
    private int stageY;
    // 제목 이미지 (/introtype.png)
    private Image introTypeImage;
    private int introTypeX;
    private int introTypeY;
    // 스테이지별 소개 이미지 (/intro1~5.png)
    private Image introImage;
    private int introX;
    private int introY;
    // 선택 화살표 애니메이션 프레임 (1→2→3→4 순환)
    private int animFrame = 1;
    // 초기 배경색 (연분홍)
    private int red = 240;
    private int green = 125;
    private int blue = 146;
    // 최대 배경색 (흰색)
    private int redMax = 255;
    private int greenMax = 255;
    private int blueMax = 255;
    // 그라데이션 한 줄의 높이
    private int gradientStep;
    // 그라데이션 줄 수
    private int gradientRows;
    private Image background;

    /**
     * 생성자 - 모든 UI 리소스 초기화
     */
    public MenuScreen(MainCanvas owner) {
        this.owner = owner;
        // 하단 레터박스: offsetY + 273부터 화면 바닥까지
        barTopY = MainCanvas.offsetY + 273;
        barHeight = MainCanvas.screenHeight - barTopY;
        // 로고 이미지
        logoImage = MainCanvas.loadImage("/main03.png");
        logoX = (MainCanvas.screenWidth - logoImage.getWidth()) / 2;
        logoY = (MainCanvas.screenHeight - logoImage.getHeight()) / 2;
        // 화살표
        selectorSprite = MainCanvas.loadSprite("/select.png", 0, 0);
        // 메인 메뉴 스프라이트 (2열 3행)
        menuSprite = MainCanvas.loadSprite("/main02.png", 2, 3);
        menuX = (MainCanvas.screenWidth - menuSprite.getWidth()) / 2;
        // 스테이지 선택 스프라이트 (2열 5행)
        stageSprite = MainCanvas.loadSprite("/main04.png", 2, 5);
        stageX = (MainCanvas.screenWidth - stageSprite.getWidth()) / 2;
        // back 버튼
        backImage = MainCanvas.loadImage("/back.png");
        backX = MainCanvas.offsetX;
        // The bottom of the back image sits on the top edge of the bottom bar.
        backY = MainCanvas.offsetY + 273 - backImage.getHeight();
        // 제목 이미지
        introTypeImage = MainCanvas.loadImage("/introtype.png");
        introTypeX = (MainCanvas.screenWidth - introTypeImage.getWidth()) / 2;
        // The title sits directly above the logo and the intro image directly below it.
        introTypeY = logoY - introTypeImage.getHeight();
        // 첫 소개 이미지 (intro1)
        introImage = MainCanvas.loadImage("/intro1.png");
        introX = (MainCanvas.screenWidth - introImage.getWidth()) / 2;
        introY = logoY + logoImage.getHeight();
        // 2px 단위 그라데이션 계산
        gradientStep = 2;
        gradientRows = MainCanvas.screenHeight / gradientStep;
        // 그라데이션 배경 이미지 생성 (연분홍→흰색 전환)
        background = Image.createImage(MainCanvas.screenWidth, MainCanvas.screenHeight);
        Graphics graphics = background.getGraphics();
        for (int i = 0; i < gradientRows; i++) {
            // 한 row 채움
            graphics.setColor(red++ < redMax ? red : redMax, green++ < greenMax ? green : greenMax, blue++ < blueMax ? blue : blueMax);
            graphics.fillRect(0, i * gradientStep, MainCanvas.screenWidth, gradientRows);
        }
        // 메인 메뉴 진입 후 레이아웃 적용
        mode = 2;
        layout();
        // wipe 시작
        owner.startWipe(true, (byte) 0);
    }

    /**
     * mode에 따라 rowCount, rowOffset, rowSpacing, 화살표 X 좌표 set
     */
    private void layout() {
        // ready stays false while the row fields and the arrow fields are being rewritten, and is
        // set true again once they agree.
        MainCanvas.ready = false;
        if (mode == 2) {
            // 메인 메뉴: 3줄
            selectedRow = 1;
            rowCount = 3;
            rowOffset = 36;
            menuY = logoY + 36;
            rowSpacing = 19;
            selectorLeftX = menuX - selectorSprite.getWidth();
            selectorRightX = menuX + menuSprite.getWidth();
            // 화살표 Y: logoY + rowOffset
            selectorY = logoY + rowOffset;
        } else if (mode == 3) {
            // 스테이지 선택: 5줄
            selectedRow = 1;
            // layout has just set selectedRow to 1, so updateIntroImage always loads intro1 on
            // entering stage selection.
            rowCount = 5;
            rowOffset = 20;
            stageY = logoY + 21;
            rowSpacing = 17;
            selectorLeftX = stageX - selectorSprite.getWidth();
            selectorRightX = stageX + stageSprite.getWidth();
            selectorY = logoY + rowOffset;
            updateIntroImage();
        }
        MainCanvas.ready = true;
    }

    /**
     * selectedRow에 따라 introImage 교체
     */
    private void updateIntroImage() {
        // Any selectedRow outside 1..5 keeps the current introImage.
        MainCanvas.ready = false;
        if (selectedRow == 1) {
            introImage = MainCanvas.loadImage("/intro1.png");
        } else if (selectedRow == 2) {
            introImage = MainCanvas.loadImage("/intro2.png");
        } else if (selectedRow == 3) {
            introImage = MainCanvas.loadImage("/intro3.png");
        } else if (selectedRow == 4) {
            introImage = MainCanvas.loadImage("/intro4.png");
        } else if (selectedRow == 5) {
            introImage = MainCanvas.loadImage("/intro5.png");
        }
        MainCanvas.ready = true;
    }

    /**
     * 키 입력 처리
     * mode==2: UP/DOWN=메뉴이동, FIRE=스테이지 선택/scene 5/종료
     * mode==3: UP/DOWN=스테이지이동+이미지교체, LEFT/RIGHT=sound 조정, FIRE=스테이지시작
     */
    final void keyPressed(int key) {
        if (mode == 2) {
            // 메인 메뉴 모드
            if (key == MainCanvas.keyBack) {
                // keyBack: scene 2로 wipe 전환
                owner.startWipe(false, (byte) 2);
            } else if (key == MainCanvas.keyUp) {
                // UP: 이전 메뉴
                if (selectedRow > 1) {
                    // In mode 2 the arrow moves in two parts around the sleep. With rowSpacing 19
                    // that is 6 + 19/3 = 12 px, then 4 + 19/5 = 7 px, which adds up to exactly one
                    // row. Changing either part or rowSpacing can leave the arrow off the row.
                    selectedRow--;
                    selectorY -= 6;
                    selectorY -= rowSpacing / 3;
                    MainCanvas.sleep(frameDelay);
                    selectorY -= 4;
                    selectorY -= rowSpacing / 5;
                } else {
                    // 맨 위에서 UP → 맨 아래로 wrap
                    selectedRow = rowCount;
                    // Wrapping to the bottom row uses rowSpacing * 2, which matches rowCount 3.
                    // Keep the two in step.
                    selectorY = logoY + rowOffset + rowSpacing * 2;
                }
            } else {
                // In mode 2, keys other than DOWN, FIRE, LEFT and RIGHT fall through and do
                // nothing.
                if (key != MainCanvas.keyDown) {
                    if (key == MainCanvas.keyFire) {
                        if (selectedRow == 1) {
                            // 첫 번째 → 스테이지 선택 모드로 전환
                            mode = 3;
                            layout();
                            return;
                        } else if (selectedRow == 2) {
                            // 두 번째 → scene 5로 wipe 전환
                            owner.startWipe(false, (byte) 5);
                            return;
                        } else if (selectedRow == 3) {
                            // 세 번째 → 종료
                            if (mode == 2) {
                                owner.quit();
                                return;
                            }
                            mode = 2;
                            return;
                        }
                    } else {
                        // LEFT and RIGHT change the volume by one volumeStep in either mode,
                        // without moving the selection.
                        if (key == MainCanvas.keyRight) {
                            owner.sound.changeVolume(MainCanvas.volumeStep);
                            return;
                        }
                        if (key == MainCanvas.keyLeft) {
                            owner.sound.changeVolume(-MainCanvas.volumeStep);
                            return;
                        }
                        return;
                    }
                } else if (selectedRow < rowCount) {
                    // DOWN: 다음 메뉴
                    selectedRow++;
                    selectorY += 6;
                    selectorY += rowSpacing / 3;
                    MainCanvas.sleep(frameDelay);
                    selectorY += 4;
                    selectorY += rowSpacing / 5;
                } else {
                    // 맨 아래에서 DOWN → 맨 위로 wrap
                    selectedRow = 1;
                    selectorY = logoY + rowOffset;
                }
            }
        } else if (mode == 3) {
            // 스테이지 선택 모드: UP/DOWN으로 5개 스테이지 이동, FIRE로 스테이지 시작
            if (key == MainCanvas.keyBack) {
                // keyBack: 메인 메뉴로 복귀
                mode = 2;
                layout();
                return;
            }
            if (key == MainCanvas.keyUp) {
                if (selectedRow > 1) {
                    selectedRow--;
                    // The last line recomputes the position from selectedRow, so the arrow lands
                    // on the row whatever the partial steps add up to. With rowSpacing 17 they
                    // give 6 + 5 + 4 = 15 px, 2 short.
                    selectorY -= 6;
                    selectorY -= rowSpacing / 3;
                    MainCanvas.sleep(frameDelay);
                    selectorY -= 4;
                    selectorY = logoY + rowOffset + rowSpacing * (selectedRow - 1);
                } else {
                    selectedRow = rowCount;
                    // rowSpacing * 4 is the fifth row, which matches rowCount 5 in mode 3.
                    selectorY = logoY + rowOffset + rowSpacing * 4;
                }
                updateIntroImage(); // 스테이지별 이미지 교체
                return;
            }
            if (key == MainCanvas.keyDown) {
                if (selectedRow < rowCount) {
                    selectedRow++;
                    selectorY += 6;
                    selectorY += rowSpacing / 3;
                    MainCanvas.sleep(frameDelay);
                    selectorY += 4;
                    selectorY = logoY + rowOffset + rowSpacing * (selectedRow - 1);
                } else {
                    selectedRow = 1;
                    selectorY = logoY + rowOffset;
                }
                updateIntroImage();
                return;
            }
            if (key == MainCanvas.keyRight) {
                owner.sound.changeVolume(MainCanvas.volumeStep);
                return;
            }
            if (key == MainCanvas.keyLeft) {
                owner.sound.changeVolume(-MainCanvas.volumeStep);
                return;
            }
            if (key == MainCanvas.keyFire) {
                // 선택된 스테이지 번호를 MainCanvas.stage에 저장 후 scene 3으로
                if (selectedRow == 1) {
                    MainCanvas.stage = 1;
                } else if (selectedRow == 2) {
                    MainCanvas.stage = 2;
                } else if (selectedRow == 3) {
                    MainCanvas.stage = 3;
                } else if (selectedRow == 4) {
                    MainCanvas.stage = 4;
                } else if (selectedRow == 5) {
                    MainCanvas.stage = 5;
                }
                owner.startWipe(false, (byte) 3);
            }
        }
    }

    /**
     * 매 프레임 업데이트 - 화살표 애니메이션 프레임 순환
     */
    final void update() {
        frameTime = System.currentTimeMillis();
        // lastFrameTime starts at 0, so the first update turns the arrow at once. After that it
        // turns 90 degrees at most once every 150 ms, so a full turn takes at least 600 ms.
        if (frameTime - lastFrameTime > 150) {
            if (animFrame == 1) {
                selectorSprite.setTransform(Sprite.TRANS_ROT90);
                animFrame = 2;
            } else if (animFrame == 2) {
                selectorSprite.setTransform(Sprite.TRANS_ROT180);
                animFrame = 3;
            } else if (animFrame == 3) {
                selectorSprite.setTransform(Sprite.TRANS_ROT270);
                animFrame = 4;
            } else if (animFrame == 4) {
                selectorSprite.setTransform(Sprite.TRANS_NONE);
                animFrame = 1;
            }
            lastFrameTime = System.currentTimeMillis();
        }
    }

    /**
     * 화면 렌더링
     * 그라데이션 배경 → 로고 → 메뉴/스테이지 선택 → 화살표 → back 버튼 → 레터박스 → WIPE 오버레이
     */
    final void paint(Graphics graphics) {
        // 그라데이션 배경
        graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        // 로고
        graphics.drawImage(logoImage, logoX, logoY, Graphics.TOP | Graphics.LEFT);
        if (mode == 2) {
            // ── 메인 메뉴 모드 ──
            // 3개 row 그리기 (비선택 frame, 선택 시 다른 frame)
            menuSprite.setPosition(menuX, menuY);
            menuSprite.setFrame(0);
            menuSprite.paint(graphics);
            menuSprite.setPosition(menuX, menuY + rowSpacing);
            menuSprite.setFrame(2);
            menuSprite.paint(graphics);
            menuSprite.setPosition(menuX, menuY + rowSpacing * 2);
            menuSprite.setFrame(4);
            menuSprite.paint(graphics);
            // 선택된 row만 덮어써서 다른 frame 표시
            if (selectedRow == 1) {
                menuSprite.setPosition(menuX, menuY);
                menuSprite.setFrame(1);
            } else if (selectedRow == 2) {
                menuSprite.setPosition(menuX, menuY + rowSpacing);
                menuSprite.setFrame(3);
            } else if (selectedRow == 3) {
                menuSprite.setPosition(menuX, menuY + rowSpacing * 2);
                menuSprite.setFrame(5);
            }
            menuSprite.paint(graphics);
        } else {
            // ── 스테이지 선택 모드 ──
            // 제목 이미지
            graphics.drawImage(introTypeImage, introTypeX, introTypeY, Graphics.TOP | Graphics.LEFT);
            // 5개 스테이지 버튼 그리기 (비선택 frame)
            stageSprite.setPosition(stageX, stageY);
            stageSprite.setFrame(0);
            stageSprite.paint(graphics);
            stageSprite.setPosition(stageX, stageY + rowSpacing);
            stageSprite.setFrame(2);
            stageSprite.paint(graphics);
            stageSprite.setPosition(stageX, stageY + rowSpacing * 2);
            stageSprite.setFrame(4);
            stageSprite.paint(graphics);
            stageSprite.setPosition(stageX, stageY + rowSpacing * 3);
            stageSprite.setFrame(6);
            stageSprite.paint(graphics);
            stageSprite.setPosition(stageX, stageY + rowSpacing * 4);
            stageSprite.setFrame(8);
            stageSprite.paint(graphics);
            // 선택된 row만 덮어써서 다른 frame 표시
            if (selectedRow == 1) {
                stageSprite.setPosition(stageX, stageY);
                stageSprite.setFrame(1);
            } else if (selectedRow == 2) {
                stageSprite.setPosition(stageX, stageY + rowSpacing);
                stageSprite.setFrame(3);
            } else if (selectedRow == 3) {
                stageSprite.setPosition(stageX, stageY + rowSpacing * 2);
                stageSprite.setFrame(5);
            } else if (selectedRow == 4) {
                stageSprite.setPosition(stageX, stageY + rowSpacing * 3);
                stageSprite.setFrame(7);
            } else if (selectedRow == 5) {
                stageSprite.setPosition(stageX, stageY + rowSpacing * 4);
                stageSprite.setFrame(9);
            }
            stageSprite.paint(graphics);
            // 선택된 스테이지의 소개 이미지
            if (introImage != null) {
                graphics.drawImage(introImage, introX, introY, Graphics.TOP | Graphics.LEFT);
            }
        }
        // 좌우 화살표
        selectorSprite.setPosition(selectorLeftX, selectorY);
        selectorSprite.paint(graphics);
        selectorSprite.setPosition(selectorRightX, selectorY);
        selectorSprite.paint(graphics);
        // back 버튼
        graphics.drawImage(backImage, backX, backY, Graphics.TOP | Graphics.LEFT);
        // 레터박스
        graphics.setColor(0);
        graphics.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.offsetY);
        graphics.fillRect(MainCanvas.offsetX + 240, MainCanvas.offsetY, MainCanvas.offsetX, 273);
        graphics.fillRect(0, barTopY, MainCanvas.screenWidth, barHeight);
        graphics.fillRect(0, MainCanvas.offsetY, MainCanvas.offsetX, 273);
        // WIPE 오버레이
        if (owner.transitioning) {
            if (owner.wipeClosing) {
                owner.drawWipeClose(graphics);
            } else {
                owner.drawWipeOpen(graphics);
            }
        }
    }

    /**
     * 화면 전환 시 MainCanvas.setScene() 위임
     */
    final void changeScreen(byte scene) {
        // A scene of 0 or below is ignored and does not reach setScene.
        if (scene > 0) {
            owner.setScene(scene);
        }
    }
}
