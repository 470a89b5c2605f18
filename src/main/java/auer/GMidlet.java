package auer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GMidlet extends MIDlet {

    static GMidlet instance;
    private Game game;

    public GMidlet() {
        instance = this;
    }

    public void startApp() {
        if (game == null) {
            game = new Game(Display.getDisplay(instance));
            Thread thread = new Thread(game);
            thread.start();
        } else {
            game.setScene((byte)4);
        }
    }

    public void pauseApp() {
        Game.ready = false;
        Game.currentScreen.changeScreen((byte)0);
        Game.currentScreen = null;
        Game.cache = null;
    }

    public void destroyApp(boolean unconditional) {
        if (game != null) {
            game = null;
        }
    }

    public void exit() {
        if (game.sound != null) {
            game.sound.stop();
        }
        destroyApp(true);
        notifyDestroyed();
    }
}
