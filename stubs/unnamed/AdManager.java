// Stand-in for the ad network's client, which can't be had here. It serves no ad:
// load() tells its listener so, and the listener shows its own default banners.
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class AdManager {

	private Repaintable listener;

	public AdManager(MIDlet midlet, String adId, int x, int y, Repaintable listener, String adType, String testMode) {
		this.listener = listener;
	}

	public final void load() {
		this.listener.onReset();
	}
}
