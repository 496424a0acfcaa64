/*
 * Calls refreshAd on the Config in an endless loop, ten seconds apart.
 */
package unnamed;

final class AdRefreshTask implements Runnable {

	private final Config ad;

	AdRefreshTask(Config ad) {
		this.ad = ad;
	}

	public final void run() {
		while (true) {
			// An exception from refreshAd skips the sleep and retries at once, and nothing ends
			// the loop.
			try {
				this.ad.refreshAd();
				Thread.sleep(1000 * 10);
			} catch (Exception ex) {
			}
		}
	}
}
