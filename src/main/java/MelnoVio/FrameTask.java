/*
 * A timer task that asks the game screen to repaint at once on every run.
 */
package MelnoVio;

import java.util.TimerTask;

final class FrameTask extends TimerTask {

   private GameScreen game;

   FrameTask(GameScreen game) {
      this.game = game;
   }

   public final void run() {
      this.game.repaintNow();
   }
}
