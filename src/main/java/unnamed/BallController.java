/*
 * Moves and animates a player sprite whose movement follows a keypad-style state code, and paints
 * it with an optional blood overlay. start() puts the sprite at the screen centre, resets the
 * counters, and schedules a PlayerTickTask with this instance on a timer that first runs after 500
 * ms and then every 50 ms. update() moves the sprite 2 pixels per call for the current state,
 * staying within screen limits. render() draws the position, frame and facing that update() left.
 * sprite must be assigned before start(), which makes it visible.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import MelnoVio.AdInfo;
import MelnoVio.GameScreen;
import MelnoVio.ScreenSize;

public final class BallController {

	public int posX;
	public int posY;
	public int state;
	public int direction;
	public int frameIndex;
	public int bloodFrame;
	private int walkTick = 0;
	/**
	 * Because walkTick resets only once it exceeds this limit, it cycles through 0 to 6.
	 */
	private int walkFrameLimit = 5;
	public int livesLost;
	public Sprite sprite;
	public Sprite bloodSprite;
	public boolean active;
	private Timer moveTimer;
	private int delayCounter;
	private int frameTick;
	private int screenWidth = ScreenSize.width;
	private int screenHeight = ScreenSize.height;

	private GameScreen owner;

	public BallController(GameScreen game) {
		owner = game;
	}

	public final void start() {
		frameIndex = 0;
		bloodFrame = 0;
		frameTick = 0;
		delayCounter = 0;
		livesLost = 0;
		active = true;
		direction = 0;
		posX = screenWidth / 2;
		posY = screenHeight / 2;
		state = 0;
		sprite.setVisible(true);
		// The null check stops a repeated start() from scheduling a second timer; the timer
		// already running keeps going.
		if (this.moveTimer == null) {
			this.moveTimer = new Timer();
			this.moveTimer.schedule(new PlayerTickTask(this), 500L, 50L);
		}
	}

	public final void update() {
		if ((GameScreen.playSelected) && (!GameScreen.gameOver)) {
			GameScreen.ready = false;
			// state follows the keypad layout: 1-3 up, 4/6 sideways, 7-9 down
			if (this.state == 0) {
				if (direction == 0) {
					if (walkTick > walkFrameLimit) {
						walkTick = 0;
					} else {
						walkTick += 1;
					}
				} else if (direction == 1) {
					if (walkTick > walkFrameLimit) {
						walkTick = 0;
					} else {
						walkTick += 1;
					}
				}
			} else if (this.state == 1) {
				direction = 1;
				// Bounds are checked before stepping, so an edge can be overshot slightly: posX 1
				// passes the check and becomes -1, after which movement stops.
				if (this.posX >= 0) {
					this.posX -= 2;
				}
				if (this.posY >= 50) {
					this.posY -= 2;
				}
			}
			if ((this.state == 2) && (this.posY >= 50)) {
				this.posY -= 2;
			}
			if (this.state == 3) {
				direction = 0;
				if (this.posY >= 50) {
					this.posY -= 2;
				}
				if (this.posX <= screenWidth - sprite.getWidth()) {
					this.posX += 2;
				}
			}
			if (this.state == 4) {
				direction = 1;
				if (this.posX >= 0) {
					this.posX -= 2;
				}
			}
			if (this.state == 6) {
				direction = 0;
				if (this.posX <= screenWidth - sprite.getWidth()) {
					this.posX += 2;
				}
			}
			if (this.state == 7) {
				direction = 1;
				if (this.posX >= 0) {
					this.posX -= 2;
				}
				// The lower limit is the height above the bottom image plus GameScreen.topOffset.
				if (this.posY <= screenHeight
						- AdInfo.bottomImage.getHeight() + GameScreen.topOffset) {
					this.posY += 2;
				}
			}
			if ((this.state == 8)
					&& (this.posY <= screenHeight - AdInfo.bottomImage.getHeight()
							+ GameScreen.topOffset)) {
				this.posY += 2;
			}
			if (this.state == 9) {
				direction = 0;
				if (this.posX <= screenWidth - sprite.getWidth()) {
					this.posX += 2;
				}
				if (this.posY <= screenHeight - AdInfo.bottomImage.getHeight()
						+ GameScreen.topOffset) {
					this.posY += 2;
				}
			}
			// While the world's hitState is 1, the sprite sinks one extra pixel per call, and the
			// game ends once posY passes screenHeight.
			if (this.owner.world.hitState == 1) {
				this.posY += 1;
				if (this.posY > screenHeight) {
					GameScreen.endGame();
				}
			}
			this.frameTick += 1;
			// frameIndex switches between 0 and 1 every 20 calls.
			if (this.frameTick == 20) {
				this.frameIndex += 1;
				if (this.frameIndex > 1) {
					this.frameIndex = 0;
				}
				this.frameTick = 0;
			}
		}
	}

	public final void accumulateScore() {

		// One point is added every 12 calls: the counter climbs from 0 to 11, scores on that call,
		// and resets.
		if (this.delayCounter > 10) {
			GameScreen.score += 1.0D;
			this.delayCounter = 0;
		} else {
			this.delayCounter += 1;
		}
	}

	public final void render(Graphics g) {
		this.sprite.setFrame(this.frameIndex);
		// Left-moving states set direction to 1, which mirrors the sprite.
		this.sprite.setTransform(this.direction == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE);
		this.sprite.setPosition(this.posX, this.posY);
		this.sprite.paint(g);
		// A bloodFrame of 0 means no overlay; otherwise the overlay is drawn at the sprite's
		// position.
		if (this.bloodFrame > 0) {
			this.bloodSprite.setFrame(this.bloodFrame);
			this.bloodSprite.setPosition(this.posX, this.posY);
			this.bloodSprite.paint(g);
		}
	}
}
