/*
 * A full-screen canvas for the game that loads and scales its images, resets a round, and
 * dispatches painting and input according to a static state: play, score, or over. resetGame
 * starts a single Timer that runs FrameTask every 50 ms after a 100 ms delay, and repaintNow
 * forces an immediate synchronous repaint. In the play state, keys and drags steer world.player by
 * setting its state code or its position, and move a selection index across the top banner (0),
 * the play area (playIndex) and the bottom banner (playIndex + 1); the select key then acts on
 * whichever is chosen. In the other states, keys and taps are forwarded to ScoreCanvas. Score,
 * high score, flags and images are public static so other classes can reach them, and the high
 * score is persisted under "MAXscore" through Settings.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Config;
import unnamed.Effects;
import unnamed.Hud;
import unnamed.Level;
import unnamed.Repaintable;
import unnamed.Sprites;

public final class GameScreen extends Canvas implements Repaintable {

   private Timer timer;

   private int screenHeight;

   private int screenWidth;

   /**
    * Decides in the constructor whether the banner entries at each end of the selection range can
    * be reached.
    */
   private boolean[] menuEnabled = {true, true};

   /**
    * While true, drawPlaying shows the ready overlay.
    */
   public static boolean ready = true;

   public static boolean gameOver = false;

   private static int playState = 1;

   static int scoreState = 2;

   static int overState = 3;

   /**
    * State codes: 1 for play, 2 for the score screen, 3 for game over with the full-screen ad.
    */
   static int state = playState;

   private int playIndex;

   private Font font;

   ApplicationMidlet midlet;

   /**
    * Selection index: 0 is the top banner, playIndex the play area, playIndex + 1 the bottom
    * banner; it starts at 1.
    */
   int selected;

   private Effects effects;

   private Hud hud;

   private Sprites sprites;

   private int minIndex;

   private int maxIndex;

   /**
    * On screens 240 pixels tall or less this is 15, which pushes both banners 15 pixels off their
    * screen edges and raises the HUD text.
    */
   public static int topOffset = 0;

   private ScoreCanvas controller;

   private static Image addImage;

   public static Image background1;

   public static Image background2;

   public static Image background3;

   private static Image pauseImage;

   private static Image readyImage;

   private static Image gameOverImage;

   public static Image enemyImage;

   public static Image smallFishImage;

   public static Image fishImage;

   public static Image bloodImage;

   public Level world;

   /**
    * Set to 5 on reset; the HUD shows this minus world.player.livesLost.
    */
   private int lives;

   public static boolean playSelected = false;

   private static boolean exitSelected = false;

   public static double score = 0.0D;

   public static double highScore = 0.0D;

   public static int hudMargin = 50;

   private String highScoreText;

   /**
    * False while the canvas size differs from ScreenSize, which blocks input and replaces painting
    * with a notice.
    */
   private boolean orientationOk;

   private Config fullScreenAd;

   /**
    * Any size other than the one all images were scaled for, such as a rotated screen, clears the
    * flag.
    */
   protected final void sizeChanged(int w, int h) {

      if (w == ScreenSize.width && h == ScreenSize.height) {

         orientationOk = true;
      }

      else {

         orientationOk = false;
      }
   }

   public GameScreen(ApplicationMidlet mid) {

      screenHeight = ScreenSize.height;
      screenWidth = ScreenSize.width;
      menuEnabled = new boolean[]{true,true};
      playIndex = 1;
      font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

      selected = 1;
      highScoreText = "";
      orientationOk = true;
      this.setFullScreenMode(true);

      if ( this.screenHeight <= 240) {

         topOffset = 15;
      }

      else {

         topOffset = 0;
      }

      world = new Level(this);

      // With both entries enabled, as the constructor sets, selection runs from 0 to 2.
      if (menuEnabled[0]) {
         minIndex = 0;
      } else {
         minIndex = 1;
      }

      if (menuEnabled[1]) {
         maxIndex = playIndex + 1;
      } else {
         maxIndex = playIndex;
      }

      // The midlet must be assigned before ScoreCanvas and Config are built from it.
      midlet = mid;

      controller = new ScoreCanvas(this, mid);
      fullScreenAd = new Config(mid);

      sprites = new Sprites();

      effects = new Effects();

      hud = new Hud();

      // Each image loads in its own try, so a missing resource leaves only that field null and the
      // others still load.
      try {
         background1 = ImageUtil.scale( Image.createImage("/res/item/background/bg1.png"), this.screenWidth, this.screenHeight);
      } catch (Exception e) {
         System.out.println( "Errooorrrrrrr" + e);
      }

      try {
         background2 = ImageUtil.scale( Image.createImage("/res/item/background/bg2.png"), this.screenWidth, this.screenHeight);
      } catch (Exception e) {
      }

      try {
         background3 = ImageUtil.scale( Image.createImage("/res/item/background/bg3.png"), this.screenWidth, this.screenHeight);
      } catch (Exception e) {
      }

      try {
         // About five-sixths of the width and a quarter of the height; on 240x320 that is 200x80,
         // the same size given to the game-over and pause images.
         readyImage = ImageUtil.scale( Image.createImage("/res/item/decorator/ready.png"), (int)(0.8333333333333334 * this.screenWidth),
               (int)(0.25 * this.screenHeight));
      } catch (Exception e) {
      }

      try {
         gameOverImage = ImageUtil.scale( Image.createImage("/res/item/decorator/gameover.png"), (int)(0.8333333333333334 * this.screenWidth),
               (int)(0.25 * this.screenHeight));
      } catch (Exception e) {
      }

      try {
         pauseImage = ImageUtil.scale( Image.createImage("/res/item/decorator/pause.png"), (int)(0.8333333333333334 * this.screenWidth),
               (int)(0.25 * this.screenHeight));
      } catch (Exception e) {
      }

      try {
         addImage = ImageUtil.scale( Image.createImage("/res/add.png"), this.screenWidth, 50);
      } catch (Exception e) {

      }

      try {
         smallFishImage = ImageUtil.scale( Image.createImage("/res/item/fish1.png"), (int)(0.25 * this.screenWidth), (int)(0.128125 * this.screenHeight));
      } catch (Exception e) {
      }

      try {
         ImageUtil.scale( Image.createImage("/res/item/ship.png"), (int)(0.04166666666666666 * this.screenWidth), (int)(0.03125 * this.screenHeight));

      } catch (Exception e) {
      }

      try {
         ImageUtil.scale( Image.createImage("/res/item/level_change.png"), this.screenWidth, (int)(0.3125 * this.screenHeight));
      } catch (Exception e) {
      }

      // These size the fish, enemy and blood images from the screen dimensions.
      loadFish();
      loadEnemy();
      loadBlood();

      try {
         Config.loadIcons();
      } catch (Exception ex) {
      }

      // The level and helpers are initialised only after all images have been loaded.
      world.init();
      sprites.load();
      effects.load();
      hud.load();

      orientationOk = true;

   }

   /**
    * Returns to a fresh round: play state, 5 lives, every level item reset and respawned, the
    * player restarted, the high score reloaded, score zero, and the helpers restarted.
    */
   final void resetGame() {

      playSelected = false;
      exitSelected = false;

      selected = 1;
      state = playState;
      lives = 5;

      for (int index = 0; index < world.itemCount; index++) {
         world.items[index].reset();
         world.items[index].respawn();
      }
      world.player.start();
      world.hitState = 0;

      // An empty string means no stored record; unparsable text leaves the previous highScore in
      // place.
      highScoreText = Settings.get("MAXscore");
      ready = true;
      gameOver = false;
      if (highScoreText.length() == 0) {
         highScore = 0.0D;
      } else {
         try {
            highScore = Double.parseDouble(highScoreText);
         } catch (Exception e1) {
         }
      }

      score = 0.0D;

      // The timer is created only once, so later resets do not add another FrameTask.
      if (timer == null) {
         this.timer = new Timer();
         this.timer.schedule(new FrameTask(this), 100L, 50L);
      }

      sprites.reset();
      sprites.start();
      effects.reset();
      effects.start();
      hud.reset();
      hud.start();
   }

   /**
    * When the canvas is hidden, player dragging is disabled until the play area is selected again.
    */
   protected final void hideNotify() {
      super.hideNotify();

      playSelected = false;

   }

   private void loadFish() {
      try {

         // On 240x320: (int)(0.2916666 * 240) = 69, tripled to 207; the height is (int)(0.15625 *
         // 320) = 50.
         int w = (int)(0.2916666 * screenWidth);
         int h = (int)(0.15625 * screenHeight);

         w *= 3;

         if (w % 3 != 0) {
            w -= w % 3;
         }

         fishImage = ImageUtil.scale( Image.createImage("/res/item/fish1.png"), w, h);
      } catch (Exception e) {
      }
   }

   private void loadEnemy() {
      try {

         // On 240x320: (int)(0.4166666 * 240) = 99, tripled to 297; the height is 100, doubled to
         // 200.
         int w = (int)(0.4166666 * screenWidth);
         int h = (int)(0.3125 * screenHeight);

         w *= 3;
         h *= 2;

         if (w % 3 != 0) {
            w -= w % 3;
         }

         if (h % 2 != 0) {
            h -= h % 2;
         }

         enemyImage = ImageUtil.scale( Image.createImage("/res/item/enemy.png"), w, h);
      } catch (Exception e) {
      }
   }

   private void loadBlood() {
      try {

         // On 240x320 the width becomes 69 * 3 = 207 and the height 50 * 2 = 100.
         int w = (int)(0.2916666 * screenWidth);
         int h = (int)(0.15625 * screenHeight);

         w *= 3;
         h *= 2;

         if (w % 3 != 0) {
            w -= w % 3;
         }

         if (h % 2 != 0) {
            h -= h % 2;
         }

         bloodImage = ImageUtil.scale( Image.createImage("/res/item/blood.png"), w, h);
      } catch (Exception e) {
      }
   }

   public final void paint(Graphics gr) {

      // Until the original size returns, only this notice is drawn.
      if (!orientationOk) {

         playSelected = false;
         int width = getWidth();
         int height = getHeight();
         gr.setColor(25, 25, 25);
         gr.fillRect(0, 0, width, height);
         gr.setColor(255, 255, 255);
         gr.drawString("screen orientation change", width / 2, 55, Graphics.HCENTER | Graphics.TOP);
         gr.drawString("is not supported", width / 2, 75, Graphics.HCENTER | Graphics.TOP);
         gr.drawString("Please switch back to", width / 2, 95, Graphics.HCENTER | Graphics.TOP);
         gr.drawString("previous screen orientation", width / 2, 115, Graphics.HCENTER | Graphics.TOP);

         return;

      }

      // The screen is cleared to white and clipped to the original size before the state's content
      // is drawn.
      gr.setColor(255, 255, 255);
      gr.fillRect(0, 0, this.screenWidth, this.screenHeight);
      gr.setClip(0, 0, this.screenWidth, this.screenHeight);
      gr.setColor(255, 255, 255);

      if (state == playState) {

         drawPlaying(gr);
      }

      else if (state == scoreState) {

         sprites.draw(gr);
         controller.drawScores(gr);
      }

      else if (state == overState) {

         drawPlaying(gr);
         fullScreenAd.paint(gr);
      }

      // Banners and highlights are drawn after the state's content so they sit on top; any failure
      // while drawing them is ignored.
      try {

         if (selected == 0) {

            gr.setColor(246, 234, 46);
            // The highlight is 2 pixels taller than the banner so a strip shows below it.
            gr.fillRect(0, 0 - topOffset, AdInfo.topImage.getWidth(), AdInfo.topImage.getHeight() + 2);
         }

         if (selected == playIndex + 1) {

            gr.setColor(246, 234, 46);
            gr.fillRect(0, screenHeight - AdInfo.bottomImage.getHeight() - 2 + topOffset,
                  AdInfo.bottomImage.getWidth(), AdInfo.bottomImage.getHeight() );

         }

         // Both banners are shifted by topOffset, so on small screens part of each sits
         // off-screen.
         gr.drawImage(AdInfo.bottomImage, 0, this.screenHeight - AdInfo.bottomImage.getHeight() + topOffset, 0);

         gr.drawImage(AdInfo.topImage, 0, 0 - topOffset, 0);

      } catch (Exception e) {
      }

      // The exit icon is drawn last, over everything else.
      gr.drawImage(ImageUtil.exitImage, this.screenWidth - ImageUtil.exitImage.getWidth(),
            this.screenHeight - ImageUtil.exitImage.getHeight(), Graphics.TOP | Graphics.LEFT);
   }


   private void drawPlaying(Graphics g) {

      sprites.draw(g);
      effects.draw(g);

      effects.draw(g);

      world.paint(g);

      hud.draw(g);

      g.setFont(font);
      g.setColor(255, 255, 255);
      // The score and life texts sit at y = 50 - topOffset, indented by a sixth of the fish
      // image's width from each side.
      g.drawString("SCORE :" + (int) score + "", fishImage.getWidth() / 6, 50 - topOffset,
            Graphics.TOP | Graphics.LEFT);


      // The record is rewritten and saved on every frame in which the score equals or exceeds it,
      // or when no record exists.
      if (GameScreen.highScore <= GameScreen.score || GameScreen.highScore == 0.0D) {
         GameScreen.highScore = GameScreen.score;
         Settings.put("MAXscore", "" + GameScreen.highScore);
      }

      g.drawString("LIFE :" + (lives - world.player.livesLost) + "", this.screenWidth - fishImage.getWidth() / 6,
            50 - topOffset, Graphics.TOP | Graphics.RIGHT);

      // Only one overlay is shown: ready first, then pause (not ready, not playing, not over),
      // then game over.
      if (ready) {

         // The game-over image has the same scaled size as the ready image, so using its height
         // gives the same offset.
         g.drawImage(readyImage, this.screenWidth / 2, this.screenHeight / 2 - gameOverImage.getHeight() / 2,
               Graphics.HCENTER | Graphics.VCENTER);
      }

      else if (!ready && !playSelected && !gameOver) {

         g.drawImage(pauseImage, this.screenWidth / 2, this.screenHeight / 2 - pauseImage.getHeight() / 2,
               Graphics.HCENTER | Graphics.VCENTER);
      }

      else if (gameOver) {

         g.drawImage(gameOverImage, this.screenWidth / 2, this.screenHeight / 2 - gameOverImage.getHeight() / 2,
               Graphics.HCENTER | Graphics.VCENTER);
      }

   }

   /**
    * Marks the round over and saves the score only if it strictly beats the stored record.
    */
   public static void endGame() {
      playSelected = false;
      gameOver = true;
      exitSelected = false;
      if (score > highScore) {
         highScore = score;
         Settings.put("MAXscore", "" + highScore);
      }
   }

   static void setOverState() {
      state = overState;
   }

   public final void repaintNow() {
      repaint();
      serviceRepaints();
   }

   @Override
   protected final void keyPressed(int k) {

      if (!orientationOk) {

         return;
      }

      if (state == playState && ! GameScreen.gameOver) {
         // Player input codes follow the numeric keypad layout (1-9, 0 = none).
         switch (k) {

         // Down and up step the selection and wrap at the ends; playSelected follows the index
         // before wrapping, so stepping from 2 to 3 and then back to 0 leaves it false.
         case -2:

            selected++;

            if (selected != playIndex) {
               GameScreen.playSelected = false;
            }

            if (selected == playIndex) {
               GameScreen.playSelected = true;
            }

            if (selected > maxIndex) {
               selected = minIndex;
            }

            break;

         case -1:

            selected--;

            if (selected != playIndex) {
               GameScreen.playSelected = false;
            }

            if (selected == playIndex) {
               GameScreen.playSelected = true;
            }

            if (selected < minIndex) {
               selected = maxIndex;
            }

            break;

         // Digit keys put their own value into player.state; 4 and 6 share the handlers used by
         // the left and right keys.
         case '1':

            world.player.state = 1;
            break;

         case '2':

            world.player.state = 2;
            break;

         case '3':

            world.player.state = 3;
            break;

         case '4':
            this.moveLeft();
            break;

         case '6':
            this.moveRight();
            break;

         case '7':

            world.player.state = 7;
            break;

         case '8':

            world.player.state = 8;
            break;

         case '9':

            world.player.state = 9;
            break;

         case -7:

            GameScreen.playSelected = false;
            exitSelected = false;
            midlet.exitToMenu();
            break;

         case -3:
            this.moveLeft();
            break;

         case -4:
            this.moveRight();
            break;

         // Select opens a banner URL when a banner is chosen, or enables dragging and exitSelected
         // when the play area is chosen.
         case -5:

            if (selected == 0) {
               GameScreen.playSelected = false;
               openFirstUrl();
            }

            if (selected == playIndex + 1) {
               GameScreen.playSelected = false;
               openSecondUrl();
            }

            if (selected == playIndex) {
               GameScreen.playSelected = true;
               GameScreen.exitSelected = true;
            }

            break;

         default:
            break;
         }
      }

      else {

         // Outside active play, all keys go to the score/over controller.
         controller.handleKey(k);
      }

      // Every handled key triggers an immediate repaint.
      repaintNow();
   }

   @Override
   protected final void keyReleased(int keyCode) {

      // Releasing any key returns the player to state 0, whatever key was pressed.
      world.player.state = 0;
   }

   private void moveLeft() {
      world.player.state = 4;
   }

   private void moveRight() {
      world.player.state = 6;
   }

   @Override
   protected final void pointerPressed(int x, int y) {

      if (!this.orientationOk) {
         return;
      }

      // Taps are sorted into three bands: bottom banner, top banner, and the space between them.
      if (state == playState && !GameScreen.gameOver) {

         // A tap in the bottom band outside the exit corner selects the bottom banner and fires
         // the select key, which also repaints.
         if (((y > this.screenHeight - AdInfo.topImage.getHeight()) && (y < this.screenHeight - ImageUtil.exitImage.getHeight()))
               || ((x < this.screenWidth - ImageUtil.exitImage.getWidth()) && (y > this.screenHeight - AdInfo.topImage.getHeight()))) {

            GameScreen.playSelected = false;
            this.selected = (this.playIndex + 1);

            keyPressed(-5);
         }

         else if ((y > 0) && (y < AdInfo.topImage.getHeight())) {

            GameScreen.playSelected = false;
            this.selected = 0;

            keyPressed(-5);
         }

         else if ((y > AdInfo.topImage.getHeight() - topOffset)
               &&

               (y < this.screenHeight - (AdInfo.bottomImage.getHeight() + topOffset))

               ) {

            // A tap between the banners only selects the play area and enables dragging; it does
            // not press select.
            this.selected = this.playIndex;
            GameScreen.playSelected = true;
         }

         repaintNow();

      } else {

         this.controller.handlePointer(x, y);
      }
   }

   protected final void pointerReleased(int x, int y) {

      if (!this.orientationOk) {
         return;
      }

      // Releasing a tap over the exit icon leaves for the menu in any state.
      if ((x > this.screenWidth - ImageUtil.exitImage.getWidth()) && (y > this.screenHeight - ImageUtil.exitImage.getHeight())) {
         GameScreen.playSelected = false;
         exitSelected = false;
         this.midlet.exitToMenu();
      }
   }

   protected final void pointerDragged(int x, int y) {

      // Dragging moves the player only after the play area has been selected and while the round
      // is not over.
      if (!GameScreen.playSelected || GameScreen.gameOver) {

         return;
      }

      // The drag point must lie within one small-fish width and height of the player's position.
      if ((x > this.world.player.posX - smallFishImage.getWidth())

            && (x < this.world.player.posX + smallFishImage.getWidth())

            && (y > this.world.player.posY - smallFishImage.getHeight())

            && (y < this.world.player.posY + smallFishImage.getHeight())) {

         // Direction 0 is set for a drag to the right of the player, 1 for a drag to the left; an
         // equal x leaves it unchanged.
         if (x > this.world.player.posX) {
            this.world.player.direction = 0;
         }

         if (x < this.world.player.posX) {
            this.world.player.direction = 1;
         }

         // The player moves to the drag point only when it is left of the right edge and above the
         // bottom limit, each offset by half the sprite's size.
         if ((x < this.screenWidth - this.world.player.sprite.getWidth() / 2)

               && (y < this.screenHeight - AdInfo.bottomImage.getHeight() - topOffset + this.world.player.sprite.getHeight() / 2)) {

            this.world.player.posX = x;
            this.world.player.posY = y;
         }
      }
   }

   /**
    * Expects element 0 to be an Image or null and element 1 a String; any other type throws
    * ClassCastException.
    */
   public final void onImageReady(Vector data) {

      AdInfo.topImage = (Image) data.elementAt(0);
      AdInfo.topUrl = (String) data.elementAt(1);
      AdInfo.bottomImage = (Image) data.elementAt(0);
      AdInfo.bottomUrl = (String) data.elementAt(1);

      // A missing banner falls back to the bundled add.png image and a fixed URL.
      if (AdInfo.topImage == null) {

         AdInfo.topImage = addImage;
         AdInfo.topUrl = "http://www.publisher.example/";
      }

      if (AdInfo.bottomImage == null) {

         AdInfo.bottomImage = addImage;
         AdInfo.bottomUrl = "http://www.publisher.example/";
      }

      repaintNow();
   }

   /**
    * Restores both banners to the bundled image and a fixed URL.
    */
   public final void onReset() {

      try {
         AdInfo.bottomImage = AdInfo.topImage = addImage;
         AdInfo.topUrl = "http://www.developer.example/";
         AdInfo.bottomUrl = "http://www.developer.example/";
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void openFirstUrl() {

      // Any failure from platformRequest is discarded without notice.
      try {

         midlet.platformRequest(AdInfo.bottomUrl);
      }

      catch (Exception e) {

      }
   }

   private void openSecondUrl() {

      try {

         midlet.platformRequest(AdInfo.topUrl);
      }

      catch (Exception e) {


      }
   }

}
