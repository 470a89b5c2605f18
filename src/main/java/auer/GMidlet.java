/*
 * MIDlet lifecycle entry point: startApp creates the MainCanvas the first time and later resumes
 * with setScene(4). pauseApp clears the shared scene state under a lock on the canvas, and
 * destroyApp and exit stop sound before shutdown.
 */
package auer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GMidlet extends MIDlet {

    static GMidlet instance;
    private MainCanvas game;

    public GMidlet() {
        instance = this;
    }

    public void startApp() {
        if (game == null) {
            game = new MainCanvas(Display.getDisplay(instance));
        } else {
            game.setScene((byte)4);
        }
    }

    public void pauseApp() {
        // Takes the canvas lock while the current scene, ready flag and game thread are cleared,
        // so the lock holder sees them cleared together.
        synchronized (game) {
            MainCanvas.scene.changeScreen((byte)0);
            MainCanvas.ready = false;
            MainCanvas.scene = null;
            MainCanvas.gameThread = null;
        }
    }

    public void destroyApp(boolean unconditional) {
        // The null check lets destroyApp run more than once; only the first call stops sound and
        // marks the canvas stopped.
        if (game != null) {
            game.sound.stop();
            game.stopped = true;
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
