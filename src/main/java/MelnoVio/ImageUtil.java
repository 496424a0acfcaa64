/*
 * Loads the exit image once, when the class is initialised, and scales images to any size by
 * nearest-pixel sampling.
 */
package MelnoVio;

import javax.microedition.lcdui.Image;

public final class ImageUtil {

   public static Image exitImage;

   static {
      try {
         exitImage = Image.createImage("/res/exit.png");
      } catch (Exception e) {
         System.out.println("Exit Image Load Error" + e);
      }
   }

   // Gives an image of exactly width x height, nearest pixel, keeping transparency.
   public static Image scale(Image source, int width, int height) {
      int sourceWidth = source.getWidth();
      int sourceHeight = source.getHeight();
      int[] sourcePixels = new int[sourceWidth * sourceHeight];
      source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
      int[] pixels = new int[width * height];
      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            // Each target pixel reads the source pixel at the matching proportional spot; scaling
            // a width of 100 down to 50, target x 10 reads source x 10 * 100 / 50 = 20.
            pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
         }
      }
      return Image.createRGBImage(pixels, width, height, true);
   }
}
