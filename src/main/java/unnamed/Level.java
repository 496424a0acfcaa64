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
			if (player.sprite.collidesWith(items[i].sprite, false)) {
				touching = true;
				if (items[i].x < player.posX + GameScreen.smallFishImage.getWidth() / 6) {
					hitState = 1;
					if (items[i].passed) {
						items[i].frame++;
						items[i].passed = false;
						items[i].x -= 40;
						if (items[i].frame > 5) {
							items[i].frame = 5;
							items[i].sprite.setVisible(false);
							hideCount++;
							if (hideCount > 5) {
								player.stepCount--;
								hideCount = 0;
							}
						}
					}
				} else if (player.sprite.collidesWith(items[i].sprite, false)) {
					if (items[i].x > player.posX + GameScreen.smallFishImage.getWidth() / 6) {
						player.frameIndex = 2;
						if (player.active) {
							player.stepCount++;
							if (player.stepCount == 1) {
								player.idleCounter = 1;
							} else if (player.stepCount == 2) {
								player.idleCounter = 2;
							} else if (player.stepCount == 3) {
								player.idleCounter = 3;
							} else if (player.stepCount == 4) {
								player.idleCounter = 4;
							} else if (player.stepCount == 5) {
								player.idleCounter = 5;
							}
							player.active = false;
						}
						if (player.stepCount > 5) {
							GameScreen.endGame();
							player.stepCount = 0;
						}
					}
				}
			} else {
				player.sprite.collidesWith(items[i].sprite, false);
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
		this.player.shadowSprite = new Sprite(GameScreen.bloodImage, GameScreen.bloodImage.getWidth() / 3,
				GameScreen.bloodImage.getHeight() / 2);
	}
}
