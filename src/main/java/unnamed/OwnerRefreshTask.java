/*
 * A timer task that calls tick on its Sprites object on every run.
 */
package unnamed;

import java.util.TimerTask;

final class OwnerRefreshTask extends TimerTask {

	private Sprites scroller;

	public OwnerRefreshTask(Sprites scroller) {
		this.scroller = scroller;
	}

	public final void run() {
		this.scroller.tick();
	}
}
