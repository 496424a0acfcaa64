/*
 * Timer task that updates the BallController and adds to its score, but only while
 * GameScreen.playSelected is set.
 */
package unnamed;

import MelnoVio.GameScreen;

import java.util.TimerTask;

final class PlayerTickTask extends TimerTask {

	private BallController player;

	public PlayerTickTask(BallController player) {
		this.player = player;
	}

	public final void run() {
		if (GameScreen.playSelected) {
			this.player.update();
			this.player.accumulateScore();
		}
	}
}
