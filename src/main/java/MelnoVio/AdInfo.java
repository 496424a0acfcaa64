/*
 * Paints a black screen with the two banner images at its top and bottom edges and, between them,
 * either a three-item menu or the disclaimer screen, as chosen by current. Keys and taps move or
 * pick the selection. Picking starts the game, switches to the disclaimer or ends the MIDlet.
 * Every key or tap ends with a repaint.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The menu: Play, Disclaimer, Exit between the two banners; it hands the disclaimer's paint, keys and taps on.
public final class AdInfo extends Canvas {

   public static Image topImage;

   public static Image bottomImage;

   public static String topUrl;

   public static String bottomUrl;

   /**
    * menu and disclaimer are the two values that current takes.
    */
   private static int menu = 0;

   private static int disclaimer = 1;

   /**
    * paint and pointerPressed both use itemTop and itemHeight, so taps land on the drawn rows; row
    * i starts at y = 120 + 30 * i.
    */
   private static int itemTop = 120;

   private static int itemHeight = 30;

   ApplicationMidlet midlet;

   int scrollY;

   int current = menu;

   int previous = menu;

   private int selected;

   private String[] items = {"Play", "Disclaimer", "Exit"};

   private DisclaimerScreen disclaimerScreen = new DisclaimerScreen(this);

   public AdInfo(ApplicationMidlet midlet) {
      this.midlet = midlet;
      this.setFullScreenMode(true);
   }

   protected final void paint(Graphics g) {
      g.setColor(0, 0, 0);
      g.fillRect(0, 0, ScreenSize.width, ScreenSize.height);
      g.drawImage(topImage, 0, 0, Graphics.TOP | Graphics.LEFT);
      // The bottom banner's lower edge sits on the screen's bottom; a 50-pixel banner starts at y
      // 270 on a 320-pixel screen.
      g.drawImage(bottomImage, 0, ScreenSize.height - bottomImage.getHeight(), Graphics.TOP | Graphics.LEFT);
      if (this.current == disclaimer) {
         this.disclaimerScreen.drawDisclaimer(g);
      } else {
         g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
         for (int i = 0; i < this.items.length; i++) {
            g.setColor(i == this.selected ? 0xF6EA2E : 0xFFFFFF);
            g.drawString(this.items[i], ScreenSize.width / 2, itemTop + i * itemHeight, Graphics.HCENTER | Graphics.TOP);
         }
      }
   }

   protected final void keyPressed(int k) {
      if (this.current == disclaimer) {
         this.disclaimerScreen.handleKey(k);
      } else if (k == -1) {
         // Adding length before the modulo keeps the result from going negative, so the selection
         // wraps: from 0 it gives (0 + 3 - 1) % 3 = 2.
         this.selected = (this.selected + this.items.length - 1) % this.items.length;
      } else if (k == -2) {
         this.selected = (this.selected + 1) % this.items.length;
      } else if (k == -5) {
         choose();
      }
      repaint();
   }

   protected final void pointerPressed(int x, int y) {
      if (this.current == disclaimer) {
         this.disclaimerScreen.handlePointer(x, y);
      } else if (y >= itemTop && y < itemTop + this.items.length * itemHeight) {
         // The range check above keeps the index within 0 to 2; a tap at y 185 gives (185 - 120) /
         // 30 = 2, which is Exit.
         this.selected = (y - itemTop) / itemHeight;
         choose();
      }
      repaint();
   }

   /**
    * Index 0 resets the game and shows it, 1 saves the current mode and switches to the
    * disclaimer, and any other index ends the MIDlet.
    */
   private void choose() {
      if (this.selected == 0) {
         this.midlet.game.resetGame();
         Display.getDisplay(this.midlet).setCurrent(this.midlet.game);
      } else if (this.selected == 1) {
         this.previous = this.current;
         this.current = disclaimer;
      } else {
         this.midlet.notifyDestroyed();
      }
   }
}
