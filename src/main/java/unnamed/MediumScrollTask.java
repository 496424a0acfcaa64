/*
 * Timer task that forwards each run to the Hud's tick method.
 */
package unnamed;

import java.util.TimerTask;

final class MediumScrollTask extends TimerTask {

	private Hud scroller;

	public MediumScrollTask(Hud scroller) {
		this.scroller = scroller;
	}

	public final void run() {
		this.scroller.tick();
	}
}
