/*
 * Timer task that moves the Obstacle, then animates it, on each run.
 */
package unnamed;

import java.util.TimerTask;

final class ItemRespawnTask extends TimerTask {
	
	private Obstacle item;

	public ItemRespawnTask(Obstacle item) {
		this.item = item;
	}
	
	public final void run() {
		this.item.move();
		this.item.animate();
	}
}
