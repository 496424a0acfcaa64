package MelnoVio;

import javax.microedition.lcdui.Graphics;

// The Game Over picture and the score board: GameScreen hands it keys and taps once the round is over.
public final class ScoreCanvas {

   private GameScreen game;

   private ApplicationMidlet midlet;

   public ScoreCanvas(GameScreen game, ApplicationMidlet midlet) {
      this.game = game;
      this.midlet = midlet;
   }

   final void drawScores(Graphics g) {
      g.setColor(255, 255, 255);
      g.drawString("SCORE : " + (int) GameScreen.score, ScreenSize.width / 2, ScreenSize.height / 2 - 20,
            Graphics.HCENTER | Graphics.TOP);
      g.drawString("HIGH SCORE : " + (int) GameScreen.highScore, ScreenSize.width / 2, ScreenSize.height / 2 + 5,
            Graphics.HCENTER | Graphics.TOP);
   }

   final void handleKey(int k) {
      // Each fire press moves one step, from play to the picture, then the board, then a new
      // round. The score board is tested first, so a press on the board restarts rather than
      // stepping again.
      if (k == -7) {
         this.midlet.exitToMenu();
      } else if (k == -5 && GameScreen.state == GameScreen.scoreState) {
         this.game.resetGame();
      } else if (k == -5 && GameScreen.state == GameScreen.overState) {
         GameScreen.state = GameScreen.scoreState;
      } else if (k == -5) {
         GameScreen.setOverState();
      }
   }

   final void handlePointer(int x, int y) {
      // the Game Over picture: 5/6 of the width and 1/4 of the height, centred 1/8 above the middle
      if (GameScreen.state == GameScreen.scoreState) {
         this.game.resetGame();
      } else if (GameScreen.state == GameScreen.overState) {
         GameScreen.state = GameScreen.scoreState;
      } else if (Math.abs(x - ScreenSize.width / 2) < ScreenSize.width * 5 / 12
            && Math.abs(y - ScreenSize.height * 3 / 8) < ScreenSize.height / 8) {
         GameScreen.setOverState();
      }
   }
}
