/*
 * Scrolls two sprites of GameScreen.background1 rightward one pixel per tick while play is
 * selected, wrapping them back to their starting layout. load and reset must both run before draw
 * or tick, since they create the sprite and position arrays; start creates its Timer, firing every
 * 10 ms, only once.
 */
package unnamed;

import MelnoVio.GameScreen;
import MelnoVio.ScreenSize;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Sprites {

	private Sprite[] sprites;
	private int spriteCount = 2;
	private Timer timer;
	private int[] xPos;
	private int[] yPos;
	private int wrapWidth = ScreenSize.width;

	public final void load() {
		this.sprites = new Sprite[this.spriteCount];
		for (int i = 0; i < this.spriteCount; i++) {
			this.sprites[i] = new Sprite(GameScreen.background1, GameScreen.background1.getWidth(),
					GameScreen.background1.getHeight());
		}
	}

	public final void reset() {
		this.spriteCount = 2;
		xPos = new int[this.spriteCount];
		yPos = new int[this.spriteCount];
		int i = 0;
		for (int j = 0; j < this.spriteCount; j++) {
			xPos[j] = i;
			// Each next sprite sits one background2 width further left: a width of 240 gives x =
			// 0, then -240.
			i -= GameScreen.background2.getWidth();
			yPos[j] = 0;
		}
	}

	public final void draw(Graphics g) {
		this.sprites[0].setFrame(0);
		this.sprites[0].setPosition(xPos[0], yPos[0]);
		this.sprites[0].paint(g);

		this.sprites[1].setFrame(0);
		this.sprites[1].setPosition(xPos[1], yPos[1]);
		this.sprites[1].paint(g);
	}

	public final void start() {
		if (this.timer == null) {
			this.timer = new Timer();
			this.timer.schedule(new OwnerRefreshTask(this), 1, 10);
		}
	}

	final void tick() {
		if (GameScreen.playSelected) {
			for (int i = 0; i < this.spriteCount; i++) {
				xPos[i] += 1;
			}
			// When the first sprite's right edge reaches twice wrapWidth, the layout from reset is
			// restored.
			if (xPos[0] + GameScreen.background2.getWidth() >= 2 * wrapWidth) {
				int i = 0;
				for (int j = 0; j < this.spriteCount; j++) {
					xPos[j] = i;
					i -= GameScreen.background2.getWidth();
					yPos[j] = 0;
				}
			}
		}
	}
}
