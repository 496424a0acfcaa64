/*
 * Draws a fixed disclaimer text, wrapped to the screen width and scrolled by the owner's scrollY,
 * beneath the top ad banner, then yellow bars at the banner edges and an exit icon in the
 * bottom-right corner. The select key, or a tap on either banner band, opens AdInfo.bottomUrl
 * through the owner's midlet. The exit key, or a tap on the exit icon, hands control back by
 * copying the owner's previous screen into its current one. wrapText is a static helper that both
 * splits the text on spaces and honours "!" line-break markers.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisclaimerScreen {

    /**
     * Supplies the scroll offset, the midlet used for platformRequest, and the current/previous
     * fields that exiting swaps.
     */
    private AdInfo owner;
    
    int screenHeight = ScreenSize.height;

    private int screenWidth = ScreenSize.width;
    
    private String disclaimer = "This app is for fun and entertainment. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy.";
    
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    
    private String[] lines;
    
    private int textY;
    
    private int lineIndex;
    
    public DisclaimerScreen(AdInfo owner){
        
      this.owner = owner;
    }
    
    final void drawDisclaimer(Graphics graphics)
    {
      graphics.setColor(255, 255, 255);

      // The text is re-wrapped on every draw, measured against the full screen width even though
      // lines start at x = 2.
      this.lines = wrapText(this.disclaimer, this.font, this.screenWidth);
      // The first line sits 5 pixels below the top banner, and subtracting scrollY moves the text
      // up as scrollY grows; AdInfo.topImage is read here outside the try below, so it must
      // already be set.
      this.textY = (AdInfo.topImage.getHeight() + 5 - this.owner.scrollY);
      this.lineIndex = 0;
      graphics.setFont(this.font);
      while (this.lineIndex < this.lines.length)
      {
        // In MIDP an anchor of 0 is treated as TOP | LEFT.
        graphics.drawString(this.lines[this.lineIndex], 2, this.textY, 0);
        this.textY += this.font.getHeight();

        this.lineIndex += 1;
      }

      // Exceptions from the banner lookups are swallowed so the exit icon below is still drawn.
      try
      {
        if (AdInfo.topImage != null)
        {
          graphics.setColor(246, 234, 46);
          // A 2-pixel yellow bar along the lower edge of the top banner, moving with the scroll.
          graphics.fillRect(0, AdInfo.topImage.getHeight() - this.owner.scrollY, this.screenWidth, 2);
        }

        if (AdInfo.bottomImage != null)
        {
          graphics.setColor(246, 234, 46);
          graphics.fillRect(0, this.screenHeight - AdInfo.topImage.getHeight() - 2 + this.owner.scrollY, this.screenWidth, 2);
        }
      }
      catch (Exception e) {
      
      }

      // The exit icon is pinned to the bottom-right corner and is not scrolled.
      graphics.drawImage(ImageUtil.exitImage, this.screenWidth - ImageUtil.exitImage.getWidth(), this.screenHeight - ImageUtil.exitImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * Only -5 (select), which opens the bottom URL and prints a message if that fails, and -7
     * (exit), which restores the previous screen, have an effect; the other listed codes do
     * nothing.
     */
    protected final void handleKey(int keyCode){
    
      switch (keyCode){
      
      case -1:
        
        break;
      
      case -2:
        
        break;
      
      case -5:


          try
          {
            this.owner.midlet.platformRequest(AdInfo.bottomUrl);
          }
          catch (Exception e)
          {
            System.out.println("Add");
          }
        
        break;
    
      case -6:
        
        break;
        
      case -7:
          this.owner.current = this.owner.previous;
          break;
      }
    }

    protected final void handlePointer(int x, int y)
    {
      // Together the two clauses cover the bottom band, as tall as the top banner, except for the
      // exit-icon corner; on a 240x320 screen with a 50-pixel banner and a 30x30 icon, a tap at y
      // 280 hits anywhere, but at y 300 only for x below 210.
      if (((x > 0) && (x < this.screenWidth) && (y > this.screenHeight - AdInfo.topImage.getHeight()) && (y < this.screenHeight - ImageUtil.exitImage.getHeight())) || ((x > 0) && (x < this.screenWidth - ImageUtil.exitImage.getWidth()) && (y > this.screenHeight - AdInfo.topImage.getHeight()) && (y < this.screenHeight)))
      {
        handleKey(-5);
      }
      else if ((x > 0) && (x < this.screenWidth) && (y > 0) && (y < AdInfo.topImage.getHeight()))
      {
        handleKey(-5);
      }
      else if ((x > this.screenWidth - ImageUtil.exitImage.getWidth()) && (y > this.screenHeight - ImageUtil.exitImage.getHeight()))
      {
        this.owner.current = this.owner.previous;
      }
    }
    
    // Splits text into lines no wider than maxWidth; a "!" after a word forces a line break.
    public static String[] wrapText(String text, Font font, int maxWidth)
    {
      // Holds the character after the space that ends the current word; it is only refreshed while
      // more than three characters follow, so near the end it keeps its earlier value.
      String nextChar = "";
      String breakMarker = "!";

      Vector lineList = new Vector();
      StringBuffer line = new StringBuffer();
      String word = null;
      int start = 0;
      // Text with no space is handled as a single word spanning its whole length.
      int end = text.indexOf(' ');
      if (end == -1)
        end = text.length();
      int lineWidth = 0;
      int spaceWidth = font.stringWidth(" ");

      while (end != -1)
      {
        word = text.substring(start, end);

        if (end < text.length() - 3)
          nextChar = text.substring(end + 1, end + 2);
        nextChar.trim();
        int wordWidth = font.stringWidth(word);
        // Running width of the line being built, plus one space width whenever the word would
        // follow an existing word.
        lineWidth += wordWidth;
        if (line.length() > 0)
          lineWidth += spaceWidth;
        // An empty line always takes the word, even an overlong one, so the loop never stalls on a
        // word wider than maxWidth.
        if (((line.length() <= 0) || (lineWidth <= maxWidth)) && (!breakMarker.equalsIgnoreCase(nextChar))) {
          if (line.length() > 0)
            line.append(' ');
          line.append(word);
        } else {
          // With a marker the word closes the current line; otherwise the line is flushed and the
          // word opens the next one.
          if (breakMarker.equalsIgnoreCase(nextChar))
            line.append(word);
          lineList.addElement(line.toString());
          line.setLength(0);

          if (!breakMarker.equalsIgnoreCase(nextChar))
          {
            line.append(word);
          }

          // The new line's width restarts from the current word alone.
          lineWidth = wordWidth;
        }
        // The last word ends at text.length(), so the loop stops after handling it.
        if (end == text.length()) {
          break;
        }
        if (breakMarker.equalsIgnoreCase(nextChar))
          start = end + 2;
        else
          start = end + 1;
        if ((end = text.indexOf(' ', start)) == -1)
          end = text.length();
      }
      // Flushes the final partial line.
      if (line.length() > 0) {
        lineList.addElement(line.toString());
      }

      String[] result = new String[lineList.size()];
      lineList.copyInto(result);

      return result;
    }
  
}
