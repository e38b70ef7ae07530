/*
 * Shows the startup and end screens and moves between them on timers. Each showNotify schedules
 * one timer run, after 1.5 s on the publisher screen and 2 s otherwise. A run from any state other
 * than title switches to title, repaints and schedules another run. A run from title builds the
 * menu and shows it. gameOver and endOfDemo re-show this canvas, so each is followed by the title
 * and then the menu.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class T_Main extends FullCanvas implements T_ImageInterface {

   private T_Midlet mMidlet;
   private Display mDisplay;
   protected T_Menu mMenu;
   private Timer mTimer = new Timer();
   
   public int mState;
   
   public final static int STATE_PUBLISHER = 0;
   public final static int STATE_TITLE = 1;
   public final static int STATE_MENU = 2;
   public final static int STATE_GAME_OVER = 3;
   public final static int STATE_END_OF_DEMO = 4;

   public T_Main(T_Midlet midlet, Display display) {
      mMidlet = midlet;
      mDisplay = display;
      try {
         // Images load here, before any other class reads T_Images; a load failure is silently
         // ignored.
         T_Images.loadImages(IMG_PATH, IMG_MAX);
      } catch(IOException ex) {
      }
      mState = STATE_PUBLISHER;
      
      mDisplay.setCurrent(this);
   }
   
   public void paint(Graphics g) {
      g.setColor(0xffffff);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(0x000000);
      if(mState==STATE_GAME_OVER)
         T_Images.drawImage(IMG_GAMEOVER, g, 0, 0);
      else if(mState==STATE_END_OF_DEMO) {
         g.drawString("END OF DEMO !", getWidth()/2, getHeight()/2 - 10, Graphics.HCENTER | Graphics.BOTTOM);
         g.drawString("(C) Nordlicht Games", getWidth()/2, getHeight()/2 + 10, Graphics.HCENTER | Graphics.BOTTOM);
      }
      else if(mState==STATE_TITLE)
         T_Images.drawImage(IMG_TITLE, g, 0, 0);
      else if(mState==STATE_PUBLISHER)
         T_Images.drawImage(IMG_PUBLISHER, g, getWidth() - T_Images.getWidth(IMG_PUBLISHER) >> 1, getHeight() - T_Images.getHeight(IMG_PUBLISHER) >> 1);
   }
   
   public void gameOver() {
      mState = STATE_GAME_OVER;
      mDisplay.setCurrent(this);
		// The menu's high score is stored once the game ends.
		T_Record.updateHighscore(mMenu.mHighScore);
   }

   public void endOfDemo() {
      mState = STATE_END_OF_DEMO;
      mDisplay.setCurrent(this);
   }

   protected void showNotify() {
      if(mState==STATE_PUBLISHER) 
         startTimer(1500);
      else
         startTimer(2000);
   }

   public void startTimer(int delay) {
      // Each call schedules a single run on the screen's one Timer, so no thread is left behind.
      mTimer.schedule(new T_TimerTask(this), delay);
   }

   static class T_TimerTask extends TimerTask {
      private T_Main mMain;
      
      public T_TimerTask(T_Main canvas) {
         mMain = canvas;
      }
      
      /**
       * Runs on the Timer's thread.
       */
      public void run() {
         if(mMain.mState!=STATE_TITLE) {
            mMain.mState = STATE_TITLE;
            mMain.repaint();
            mMain.serviceRepaints();
            mMain.startTimer(2000);
         }
         else {
            mMain.mState = STATE_MENU;
            mMain.mMenu = new T_Menu(mMain.mMidlet, mMain);
            mMain.mDisplay.setCurrent(mMain.mMenu);
         }
      }
   }
}
