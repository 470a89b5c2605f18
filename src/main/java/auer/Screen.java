/*
 * Base screen whose key, update, paint and screen-change hooks do nothing until a subclass
 * overrides them.
 */
package auer;

import javax.microedition.lcdui.Graphics;

public class Screen {
   void keyPressed(int key) {}
   void update() {}
   void paint(Graphics g) {}
   void changeScreen(byte s) {}
}
