/*
 * Plays the game end to end through Emulator and checks the static fields of GameScreen and AdInfo
 * and the world objects: menu, banners, moving the fish, hits and bites, the Game Over board, the
 * disclaimer and served ads. The MIDlet and those fields outlive each test, so every test starts
 * from Emulator.start or play, which return to the menu. Going by these tests, -5 fires or opens,
 * -7 goes back, and -1 pauses on a banner while -2 returns to the round.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.BallController;
import unnamed.Level;
import unnamed.Obstacle;

public class GameTest {

   private static final String DEVELOPER_URL = "http://www.developer.example/";

   // Taps Play on the menu and fires: the round runs.
   private static GameScreen play() {
      GameScreen game = Emulator.start().game;
      // 120,125 is the Play item; ready stays true until fire starts the round, and the two extra
      // pauses let the round run.
      Emulator.tap(120, 125);
      assertSame(game, Emulator.current());
      assertTrue(GameScreen.ready);
      Emulator.press(-5);
      Emulator.settle();
      Emulator.settle();
      return game;
   }

   // Puts the enemies far off the screen, and the fish at the first one's height.
   private static Obstacle besideFish(Level world) {
      world.items[0].x = -400;
      world.items[1].x = -400;
      world.items[2].x = -400;
      world.player.posX = 60;
      world.player.posY = world.items[0].sprite.getY();
      return world.items[0];
   }

   private static boolean urlRequested(String url) {
      return Emulator.messages.contains("MIDlet requests that the device handle the following URL: " + url);
   }

   @Test
   public void startShowsTheMenuBetweenTheDefaultBanners() {
      Emulator.start();
      assertTrue(Emulator.current() instanceof AdInfo);
      assertEquals(240, AdInfo.topImage.getWidth());
      assertEquals(50, AdInfo.bottomImage.getHeight());
      assertEquals(DEVELOPER_URL, AdInfo.topUrl);
   }

   @Test
   public void playRunsTheRoundAndTheFishFollowsKeysAndDrags() {
      GameScreen game = play();
      assertFalse(GameScreen.ready);
      assertTrue(GameScreen.playSelected);
      BallController fish = game.world.player;
      int x = fish.posX;
      int enemyX = game.world.items[0].x;
      // Held across a pause, '6' moves the fish right, and the enemies and the score advance with
      // it.
      Emulator.display().keyPressed('6');
      Emulator.settle();
      Emulator.display().keyReleased('6');
      Emulator.settle();
      assertTrue(fish.posX > x);
      assertTrue(game.world.items[0].x > enemyX);
      assertTrue(GameScreen.score > 0);
      x = fish.posX - 30;
      int y = fish.posY + 20;
      // A drag puts the fish right at the point; after this move to the left, direction reads 1.
      Emulator.drag(x, y);
      assertEquals(x, fish.posX);
      assertEquals(y, fish.posY);
      assertEquals(1, fish.direction);
   }

   @Test
   public void anEnemyOnTheRightHitsAndOneOnTheLeftIsBittenThenTheFishSinks() {
      GameScreen game = play();
      Emulator.press(-1);
      BallController fish = game.world.player;
      Obstacle enemy = besideFish(game.world);
      // With the fish at x 60, an enemy at 100 is on its right, which is a hit: one life lost and
      // frameIndex 2.
      enemy.x = 100;
      Emulator.settle();
      assertEquals(1, fish.livesLost);
      assertEquals(2, fish.frameIndex);
      // At 0, on its left, the fish bites: the enemy shows frame 1, is pushed back to -40, and
      // hitState becomes 1.
      enemy.x = 0;
      Emulator.settle();
      assertEquals(1, enemy.frame);
      assertEquals(-40, enemy.x);
      assertEquals(1, game.world.hitState);
      // Once hitState is 1 the fish sinks even after the -2 key, and reaching 319 ends the round.
      fish.posY = 300;
      Emulator.press(-2);
      assertTrue(fish.posY > 300);
      fish.posY = 319;
      Emulator.settle();
      assertTrue(GameScreen.gameOver);
   }

   @Test
   public void bannersPauseAndOpenTheirUrlsAndTheExitIconOrSoftKeyLeadToTheMenu() {
      play();
      Emulator.messages.removeAllElements();
      Emulator.press(-1);
      assertFalse(GameScreen.playSelected);
      Emulator.press(-5);
      assertTrue(urlRequested(DEVELOPER_URL));
      Emulator.press(-2);
      assertTrue(GameScreen.playSelected);
      Emulator.messages.removeAllElements();
      Emulator.tap(50, 280);
      assertTrue(urlRequested(DEVELOPER_URL));
      assertFalse(GameScreen.playSelected);
      Emulator.tap(230, 310);
      assertTrue(Emulator.current() instanceof AdInfo);
      play();
      Emulator.press(-7);
      assertTrue(Emulator.current() instanceof AdInfo);
      assertFalse(GameScreen.playSelected);
   }

   @Test
   public void gameOverShowsTheBoardStartsAnewAndTheHighScoreOutlivesARestart() {
      GameScreen game = play();
      // hitState 1 with the fish at 330, below the 320-pixel screen, ends the round.
      GameScreen.score = 1000;
      game.world.hitState = 1;
      game.world.player.posY = 330;
      Emulator.settle();
      assertTrue(GameScreen.gameOver);
      // ScoreCanvas takes a tap within 100 of x 120 and 40 of y 120 as one on the Game Over
      // picture. So 120,200 misses and the state stays 1, while 120,120 hits and gives 3. After
      // that, any tap shows the board (2) and the next one starts anew (1).
      Emulator.tap(120, 200);
      assertEquals(1, GameScreen.state);
      Emulator.tap(120, 120);
      assertEquals(3, GameScreen.state);
      game.paint(Image.createImage(240, 320).getGraphics());
      Emulator.tap(120, 200);
      assertEquals(2, GameScreen.state);
      Emulator.tap(120, 200);
      assertEquals(1, GameScreen.state);
      assertTrue(GameScreen.ready);
      assertFalse(GameScreen.gameOver);
      Emulator.press(-5);
      Emulator.settle();
      game.world.hitState = 1;
      game.world.player.posY = 330;
      Emulator.settle();
      // Keys take the same route: fire shows the picture, fire again shows the board, and -7
      // leaves for the menu.
      Emulator.press(-5);
      assertEquals(3, GameScreen.state);
      Emulator.press(-5);
      assertEquals(2, GameScreen.state);
      Emulator.press(-7);
      assertTrue(Emulator.current() instanceof AdInfo);
      double highScore = GameScreen.highScore;
      assertTrue(highScore >= 1000);
      // Tapping Play again restores the cleared high score, so the score is kept outside the
      // static field.
      GameScreen.highScore = 0;
      Emulator.tap(120, 125);
      assertEquals(highScore, GameScreen.highScore, 0);
   }

   @Test
   public void disclaimerOpensTheBottomBannerAndGoesBackBySoftKeyOrExitIcon() {
      Emulator.start();
      Emulator.messages.removeAllElements();
      // 120,155 is the disclaimer item, which sets current to 1. Fire opens the bottom banner's
      // URL, and either -7 or the exit icon at 230,310 returns current to 0.
      Emulator.tap(120, 155);
      AdInfo menu = (AdInfo) Emulator.current();
      assertEquals(1, menu.current);
      Emulator.press(-5);
      assertTrue(urlRequested(DEVELOPER_URL));
      Emulator.press(-7);
      assertEquals(0, menu.current);
      Emulator.tap(120, 155);
      Emulator.tap(230, 310);
      assertEquals(0, menu.current);
   }

   @Test
   public void sixHitsEndTheRoundSixBitesHideAnEnemyAndSixHiddenGiveALifeBack() {
      Level world = play().world;
      // Back on the menu, the test advances the world by hand, with paint calls onto an off-screen
      // 240 by 320 image.
      Emulator.start();
      Graphics g = Image.createImage(240, 320).getGraphics();
      BallController fish = world.player;
      Obstacle enemy = besideFish(world);
      world.paint(g);
      enemy.x = 100;
      world.paint(g);
      world.paint(g);
      assertEquals("a lasting touch counts once", 1, fish.livesLost);
      // Every sixth bite hides the enemy. It is then respawned, moved off, and the fish is set to
      // its new height; six hidden enemies give the lost life back.
      for (int bite = 1; bite <= 36; bite++) {
         enemy.x = 0;
         world.paint(g);
         world.paint(g);
         assertEquals(bite % 6 != 0, enemy.sprite.isVisible());
         if (bite % 6 == 0) {
            enemy.respawn();
            enemy.x = -400;
            world.paint(g);
            fish.posY = enemy.sprite.getY();
            world.paint(g);
         }
      }
      assertEquals(0, fish.livesLost);
      // Each hit counts because the enemy leaves between touches; the sixth ends the round.
      for (int hit = 1; hit <= 6; hit++) {
         enemy.x = 100;
         world.paint(g);
         enemy.x = -400;
         world.paint(g);
         assertEquals(hit == 6, GameScreen.gameOver);
      }
   }

   @Test
   public void disclaimerLinesFitTheWidthAndBreakAtAnExclamationMark() {
      Emulator.start();
      Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
      // At the width of "three four", two short words fit per line; a '!' forces a break and is
      // dropped.
      String[] lines = DisclaimerScreen.wrapText("one two three four five six seven", font, font.stringWidth("three four"));
      assertArrayEquals(new String[] {"one two", "three four", "five six", "seven"}, lines);
      assertArrayEquals(new String[] {"one", "two three"}, DisclaimerScreen.wrapText("one !two three", font, 1000));
   }

   @Test
   public void anAdWithoutAnImageFallsBackToTheDefaultBanner() {
      GameScreen game = Emulator.start().game;
      Image defaultBanner = AdInfo.topImage;
      Image ad = Image.createImage(240, 50);
      Vector served = new Vector();
      served.addElement(ad);
      served.addElement("http://ad.example/");
      // A served ad is an image followed by a URL, and it fills bottomImage and topUrl. A null
      // image brings back the default banner and the publisher URL.
      game.onImageReady(served);
      assertSame(ad, AdInfo.bottomImage);
      assertEquals("http://ad.example/", AdInfo.topUrl);
      served.setElementAt(null, 0);
      game.onImageReady(served);
      assertSame(defaultBanner, AdInfo.topImage);
      assertEquals("http://www.publisher.example/", AdInfo.bottomUrl);
      // Puts the default banners back for the tests that follow, as AdManager.load does when no ad
      // is served.
      game.onReset();
   }
}
