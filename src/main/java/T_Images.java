/*
 * Loads the numbered PNG images once into a static array and serves their sizes and top-left
 * drawing by index. Every accessor needs loadImages to have run first.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class T_Images {

   private static Image sImages[];

   public static void loadImages(String prefix, int amount) throws IOException {
      sImages = new Image[amount];
      for(int i=0; i<amount; i++) {
         sImages[i] = Image.createImage(prefix + i + ".png");
      }
   }

   public static int getWidth(int id) {
      return(sImages[id].getWidth());
   }
   
   public static int getHeight(int id) {
      return(sImages[id].getHeight());
   }

   public static void drawImage(int id, Graphics g, int x, int y) {
      g.drawImage(sImages[id], x, y, Graphics.TOP | Graphics.LEFT);
   }
}
