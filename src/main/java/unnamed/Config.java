/*
 * Shows one full-screen ad image with a click icon and a close icon. The constructor creates an
 * AdManager bound to this object and starts an AdRefreshTask thread. refreshAd asks that loader
 * for an image while a slot is empty, and the loader hands results back through onImageReady,
 * which fills the waiting slot and promotes it to the shown image. Both image slots are static, so
 * every instance shares them.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.ImageUtil;
import MelnoVio.ScreenSize;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Config implements Repaintable {

	private AdManager adLoader;
	/**
	 * adImage is what paint shows; pendingImage holds a newly delivered image until adImage is
	 * free.
	 */
	private static Image adImage = null, pendingImage = null;
	private String pendingTag = "";
	private ApplicationMidlet midlet;

	private static Image clickIcon, closeIcon;
	private static Image clickIconPressed, closeIconPressed;
	private int buttonState = 1;

	public Config(ApplicationMidlet midlet) {
		this.midlet = midlet;
		adLoader = new AdManager(this.midlet, ScreenSize.adId, 0, 0, this, "other",
				"true");
		new Thread(new AdRefreshTask(this)).start();
	}

	public final void refreshAd() {
		if (adImage == null || pendingImage == null) {
			adLoader.load();
			System.out.println("IN GETAD");
		}
	}

	public static void loadIcons() {
		try {
			// Each icon is scaled to 50 by 50; if one fails, the icons loaded before it stay set.
			clickIcon = ImageUtil.scale(Image.createImage("/res/FullAdIcon/click.png"), 50, 50);
			closeIcon = ImageUtil.scale(Image.createImage("/res/FullAdIcon/close.png"), 50, 50);
			clickIconPressed = ImageUtil.scale(Image.createImage("/res/FullAdIcon/click1.png"), 50, 50);
			closeIconPressed = ImageUtil.scale(Image.createImage("/res/FullAdIcon/close1.png"), 50, 50);
		} catch (Exception e) {
			System.out.println("Full Screen Ad Image Load Error" + e);
			return;
		}
	}

	public final void paint(Graphics g) {
		System.out.println("IN AD DRAW");
		if (adImage == null) {
			return;
		}
		g.drawImage(adImage, 0, 0, Graphics.HCENTER | Graphics.VCENTER);
		if (buttonState == 1) {
			// With an ad 300 high and 50-high icons, the click icon's top sits at (300-50)/2 = 125
			// and the close icon's bottom at -125.
			g.drawImage(clickIcon, 0,
					(0 + adImage.getHeight() - clickIcon.getHeight()) / 2,
					Graphics.RIGHT | Graphics.TOP);
			// Close icon
			g.drawImage(closeIconPressed, 0,
					(0 - adImage.getHeight() + clickIcon.getHeight()) / 2,
					Graphics.LEFT | Graphics.BOTTOM);
		} else {
			// Click icon
			g.drawImage(clickIconPressed, 0,
					(0 + adImage.getHeight() - clickIcon.getHeight()) / 2,
					Graphics.RIGHT | Graphics.TOP);
			// Close icon
			g.drawImage(closeIcon, 0,
					(0 - adImage.getHeight() + clickIcon.getHeight()) / 2,
					Graphics.LEFT | Graphics.BOTTOM);
		}
	}

	public final void onReset() {
	}

	public final void onImageReady(Vector images) {
		// The Vector carries the image at index 0 and its tag at index 1; a delivery is ignored
		// while an image is already waiting.
		if (pendingImage == null) {
			pendingImage = (Image) images.elementAt(0);
			pendingTag = (String) images.elementAt(1);
		}
		if (pendingImage != null) {
			if (adImage == null) {
				adImage = pendingImage;
				pendingImage = null;
				pendingTag = "";
			}
		}
		System.out.println("addImg :" + adImage);
		System.out.println("addImg1 :" + pendingImage);
	}
}
