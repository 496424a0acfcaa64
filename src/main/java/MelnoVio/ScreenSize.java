/*
 * Screen dimensions of 240 by 320 and an ad id, shared as static fields.
 */
package MelnoVio;

public final class ScreenSize {

   public static int width = 240;

   public static int height = 320;

   public static String adId = "melnovio";
}
