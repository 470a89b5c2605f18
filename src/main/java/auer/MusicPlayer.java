/*
 * Wraps one media Player for background sound. play loads and prefetches a resource only when its
 * url differs from the current one, and leaves the player unstarted. resume starts the player from
 * the beginning, and the volume methods read and write MainCanvas.volume.
 */
package auer;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer {
   private Player player;
   private String currentUrl = "";
   private boolean restartPending = false;
   private boolean wavFormat = false;
   
   
   final void play(String url, int loopCount, String type) {
      // A repeated url is ignored, so calling play for the current track neither reloads nor
      // restarts it.
      if (!this.currentUrl.equals(url)) {
         this.stop();
         // Marks the new player to start from zero on the next resume; wav players restart on
         // every resume.
         restartPending = true;
         // 判別是否為 wav 音效格式
         if (type.equals("audio/X-wav")) {
        	 wavFormat = true;
         } else {
        	 wavFormat = false;
         }
         try {
            player = Manager.createPlayer(this.getClass().getResourceAsStream(url), type);
            player.realize();
            player.prefetch();
            player.setLoopCount(loopCount);
            // Failures here are swallowed and currentUrl is still recorded, so a later play with
            // the same url does not retry the load.
            setVolume(MainCanvas.volume);
         } catch (IOException e) {       
         } catch (MediaException e) {
         } catch (Exception e) {
         }
         this.currentUrl = url;
      }
   }
   
   // 播放器停止
   final void stop() {
      try {
         if (player != null) {
            if (player.getState() == Player.STARTED) 
               player.stop();
         if (player.getState() != Player.CLOSED)
            player.close();
         player = null;
         }
      } catch (Exception e) {}
         
      System.gc();
   }
   
   // 播放器從頭播放
   final void resume() {
      // If seeking to zero fails, start is tried before the seek, and then start alone.
      if (restartPending || wavFormat) {
         try {
            if (player != null) {
               player.setMediaTime(0L);
               player.start();
            }
         } catch (Exception e) {
            try {
               player.start();
               player.setMediaTime(0L);
            } catch (Exception ee) {
               try {
                  player.start();
               } catch (Exception eee) {}
            }
         }
         // restartPending is cleared after the first resume even if starting failed.
         this.restartPending = false;
      }
   }

   // 音量設定
   final void setVolume(int volume) {
      if (player != null) {
         VolumeControl vc = (VolumeControl)player.getControl("VolumeControl");
         vc.setLevel(volume);
      }
   }
   
   // 音量增加與減少
   final void changeVolume(int step) {
      MainCanvas.volume += step;
      // Clamps the shared volume to the range 0 to maxVolume before applying it.
      if (MainCanvas.volume >= MainCanvas.maxVolume) {
         MainCanvas.volume = MainCanvas.maxVolume;
      }
      if (MainCanvas.volume <= 0) {
         MainCanvas.volume = 0;
      } 
      this.setVolume(MainCanvas.volume);
   }
}
