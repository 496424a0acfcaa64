/*
 * On the first startApp it builds the game screen, the menu and an AdManager. Every start then
 * shows the menu, and exitToMenu lets other code return to it.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

public final class ApplicationMidlet extends MIDlet {

   GameScreen game;

   private AdInfo menu;

   protected final void startApp() {

      // The null check stops later startApp calls, such as on resume, from building new screens.
      if (this.game == null) {
         this.game = new GameScreen(this);
         this.menu = new AdInfo(this);
         new AdManager(this, ScreenSize.adId, 0, 0, this.game, "other", "true").load();
      }
      exitToMenu();
   }

   protected final void pauseApp() {
   }

   protected final void destroyApp(boolean unconditional) {
   }

   final void exitToMenu() {
      Display.getDisplay(this).setCurrent(this.menu);
   }
}
