/*
 * Holds one headless MicroEmulator session in the static midlet field for every test and sends
 * each key or pointer event through that MIDlet's display. After each event it waits a quarter
 * second, so the MIDlet can react before the test reads its state.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

// Starts the MIDlet once in MicroEmulator without a window, and presses, taps and drags as a player does.
final class Emulator {

   // what the device was asked to show, such as the URLs of platformRequest
   static final Vector messages = new Vector();

   static ApplicationMidlet midlet;

   static synchronized ApplicationMidlet start() {
      // Only the first call launches the emulator, with the listener added before it; later calls
      // reuse the MIDlet and just send it back to the menu.
      if (midlet == null) {
         Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable e) {
               messages.addElement(text);
            }
         });
         // The 240 by 320 screen matches the coordinates the tests tap, and record stores are kept
         // in memory.
         Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320",
               "MelnoVio.ApplicationMidlet"});
         midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
      }
      midlet.exitToMenu();
      settle();
      return midlet;
   }

   static DisplayAccess display() {
      return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
   }

   static Displayable current() {
      return display().getCurrent();
   }

   static void press(int key) {
      display().keyPressed(key);
      display().keyReleased(key);
      settle();
   }

   static void tap(int x, int y) {
      display().pointerPressed(x, y);
      display().pointerReleased(x, y);
      settle();
   }

   static void drag(int x, int y) {
      display().pointerDragged(x, y);
      settle();
   }

   static void settle() {
      try {
         Thread.sleep(250);
      } catch (InterruptedException e) {
      }
   }
}
