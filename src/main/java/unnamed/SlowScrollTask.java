/*
 * Timer task that forwards each run to the Effects object's tick method.
 */
package unnamed;

import java.util.TimerTask;

final class SlowScrollTask extends TimerTask {

	private Effects scroller;

	public SlowScrollTask(Effects scroller) {
		this.scroller = scroller;
	}

	public final void run() {
		this.scroller.tick();
	}
}
