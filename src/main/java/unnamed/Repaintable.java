/*
 * Callbacks for a reset and for receiving a Vector of ad images.
 */
package unnamed;

import java.util.Vector;

public interface Repaintable {
	
	void onReset();
	
	void onImageReady(Vector adImages);
}
