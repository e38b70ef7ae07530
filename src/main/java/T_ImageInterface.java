/**
 * Image IDs index the array that T_Images loads from IMG_PATH plus the ID plus ".png", for IDs
 * below IMG_MAX. Brick, extra and racket variants are reached by adding an offset to IMG_BRICK_1,
 * IMG_EXTRA_1 or IMG_RACKET. X_OFFSET_GUNS is the inset of bullets from the racket edges.
 */
public interface T_ImageInterface {
   
   public final static String IMG_PATH = "/img_";

   public final static int IMG_TITLE = 0;
   public final static int IMG_BACKGROUND = 1;
   public final static int IMG_GAMEOVER = 2;
   public final static int IMG_BRICK_1 = 3;
   public final static int IMG_DEBRIS = 8;
   public final static int IMG_EXTRA_1 = 9;
   public final static int IMG_BALL = 18;
   public final static int IMG_RACKET = 19;
   public final static int IMG_RACKET_BROAD = 20;
   public final static int IMG_RACKET_NARROW = 21;
   public final static int IMG_RACKET_STICKY = 22;
   public final static int IMG_RACKET_GUNS = 23;
   public final static int IMG_BULLET = 24;
   public final static int IMG_RACKET_JETS_0 = 25;
   public final static int IMG_RACKET_JETS_1 = 26;
   public final static int IMG_BALL_WHITE = 27;
   public final static int IMG_PUBLISHER = 28;
   
   public final static int IMG_MAX = 29;
   
   public final static int X_OFFSET_GUNS = 3;
}
