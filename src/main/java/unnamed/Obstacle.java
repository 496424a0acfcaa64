/*
 * Each move call shifts the sprite 2 pixels right while play is selected. Once the sprite passes
 * the right edge, it respawns left of the screen at a random height. reset cuts enemyImage into a
 * grid of 3 by 2 frames. On its first call it also starts one repeating 50 ms timer task.
 */
package unnamed;

import MelnoVio.GameScreen;
import MelnoVio.ScreenSize;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// An enemy: it swims in from the left edge to the right one, and comes back at a new height.
public final class Obstacle {

	public int x;
	private int y;
	public int frame;
	public boolean passed;
	public Sprite sprite;
	private Timer timer;
	private Random random = new Random();

	public Obstacle(GameScreen game) {
	}

	public final void reset() {
		this.sprite = new Sprite(GameScreen.enemyImage, GameScreen.enemyImage.getWidth() / 3,
				GameScreen.enemyImage.getHeight() / 2);
		// The null check keeps later resets from starting a second timer.
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new ItemRespawnTask(this), 50, 50);
		}
	}

	public final void respawn() {
		// x falls in (-spriteWidth - 240, -spriteWidth], so the sprite starts fully off screen, up
		// to one screen width away.
		this.x = -this.sprite.getWidth() - this.random.nextInt(ScreenSize.width);
		// y keeps the sprite at least hudMargin from both the top and bottom edges.
		this.y = GameScreen.hudMargin
				+ this.random.nextInt(ScreenSize.height - 2 * GameScreen.hudMargin - this.sprite.getHeight());
		this.frame = 0;
		this.passed = true;
		this.sprite.setVisible(true);
	}

	public final void move() {
		if (GameScreen.playSelected) {
			this.x += 2;
			if (this.x > ScreenSize.width) {
				respawn();
			}
		}
	}

	public final void animate() {
		this.sprite.setFrame(this.frame);
	}

	public final void draw(Graphics g) {
		this.sprite.setPosition(this.x, this.y);
		this.sprite.paint(g);
	}
}
