/*
 * Runs collision between the player and three obstacles on each frame and turns contacts into
 * obstacle damage or lost player lives. init must run before paint, because it resets the
 * obstacles and builds the player and blood sprites that paint uses.
 */
package unnamed;

import MelnoVio.GameScreen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Level {

	private GameScreen game;
	public int itemCount = 3;
	public BallController player;

	public Obstacle[] items;

	public int hitState;
	private int hideCount;

	public Level(GameScreen game) {
		this.game = game;
		this.player = new BallController(game);
		this.items = new Obstacle[this.itemCount];
		for (int i = 0; i < this.itemCount; i++) {
			this.items[i] = new Obstacle(game);
		}
	}

	public final void paint(Graphics g) {
		boolean touching = false;
		for (int i = 0; i < this.itemCount; i++) {
			this.items[i].draw(g);
			// Bounding-box test. The threshold is player.posX plus a sixth of the small fish
			// width: a width of 120 and a posX of 40 give 60, so an obstacle at x 50 counts as hit
			// by the player.
			if (player.sprite.collidesWith(items[i].sprite, false)) {
				touching = true;
				if (items[i].x < player.posX + GameScreen.smallFishImage.getWidth() / 6) {
					hitState = 1;
					// passed is set only on a frame without contact, so each new contact advances
					// the obstacle one frame and knocks it back 40. Past frame 5 it hides, and
					// every sixth hide gives back a lost life.
					if (items[i].passed) {
						items[i].frame++;
						items[i].passed = false;
						items[i].x -= 40;
						if (items[i].frame > 5) {
							items[i].frame = 5;
							items[i].sprite.setVisible(false);
							hideCount++;
							if (hideCount > 5) {
								player.livesLost--;
								hideCount = 0;
							}
						}
					}
				} else if (player.sprite.collidesWith(items[i].sprite, false)) {
					if (items[i].x > player.posX + GameScreen.smallFishImage.getWidth() / 6) {
						player.frameIndex = 2;
						// active blocks repeat damage during one continuous contact; it is
						// restored only on a paint where no obstacle touches the player.
						if (player.active) {
							player.livesLost++;
							if (player.livesLost == 1) {
								player.bloodFrame = 1;
							} else if (player.livesLost == 2) {
								player.bloodFrame = 2;
							} else if (player.livesLost == 3) {
								player.bloodFrame = 3;
							} else if (player.livesLost == 4) {
								player.bloodFrame = 4;
							} else if (player.livesLost == 5) {
								player.bloodFrame = 5;
							}
							player.active = false;
						}
						if (player.livesLost > 5) {
							GameScreen.endGame();
							player.livesLost = 0;
						}
					}
				}
			} else {
				items[i].passed = true;
			}
			player.render(g);
		}
		if (!touching) {
			player.active = true;
		}
	}

	public final void init() {
		for (int i = 0; i < this.itemCount; i++) {
			this.items[i].reset();
		}
		this.player.sprite = new Sprite(GameScreen.fishImage, GameScreen.fishImage.getWidth() / 3,
				GameScreen.fishImage.getHeight());
		this.player.bloodSprite = new Sprite(GameScreen.bloodImage, GameScreen.bloodImage.getWidth() / 3,
				GameScreen.bloodImage.getHeight() / 2);
	}
}
