/*
 * Wraps another Playback and ties audio focus to its life cycle. play, start and switchTo ask for
 * focus before passing the call on, and stop and release give it up before passing the call on.
 * The mute field keeps the last choice made through setMute. When focus is gained or a request is
 * granted, that choice is applied again, so the stream is not simply unmuted. Every other method
 * passes straight through to the wrapped playback.
 */
package com.brinedor.zlive.player;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.Set;

import timber.log.Timber;
import com.brinedor.zlive.widget.PlayerView;

/**
 * Hands every call to the wrapped playback and holds the audio focus while it plays: another
 * app taking the focus for good stops the stream, taking it for a while mutes it until the focus
 * comes back.
 */
public final class WrapperPlayback implements Playback, AudioManager.OnAudioFocusChangeListener {
   /**
    * The wrapped playback that receives every call.
    */
   private final Playback playback;
   private final AudioManager audioManager;
   /**
    * The caller's mute choice, false until setMute is called, so gaining focus before any setMute
    * unmutes the wrapped playback.
    */
   private boolean mute;

   public WrapperPlayback(Context context, Playback playback) {
      this.playback = playback;
      // Looked up once from the context and used for all focus requests and releases.
      this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
   }

   @Override
   public void onAudioFocusChange(int focusChange) {
      Timber.i("onAudioFocusChange: " + focusChange);
      // Example: a transient loss calls setMute(true) on the wrapped playback but leaves the field
      // alone; a later gain with the field false unmutes it again.
      switch (focusChange) {
         case AudioManager.AUDIOFOCUS_GAIN:
            playback.setMute(mute);
            break;
         case AudioManager.AUDIOFOCUS_LOSS:
            // Goes through this class's stop, so focus is abandoned as well as the stream stopped.
            stop();
            break;
         case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
         // Ducking is treated like a transient loss: the sound is muted, not lowered.
         case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            playback.setMute(true);
            break;
         // Any other code is only logged.
         default:
            break;
      }
   }

   private void requestFocus() {
      // Long-term focus for the music stream, with this object as the listener for later changes.
      int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
      Timber.i("requestAudioFocus: " + result);
      // Only a granted request reapplies the saved mute. If the request is refused, the mute state
      // is left as it was, and start or play still goes ahead.
      if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
         playback.setMute(mute);
      }
   }

   private void abandonFocus() {
      // Uses the same listener passed to requestAudioFocus, so it ends the focus this class asked
      // for.
      audioManager.abandonAudioFocus(this);
   }

   @Override
   public String getName() {
      return playback.getName();
   }

   @Override
   public void start() {
      // Focus comes first so that the saved mute is applied before the stream starts.
      requestFocus();
      playback.start();
   }

   @Override
   public void prepare(String url, int flags) {
      playback.prepare(url, flags);
   }

   @Override
   public void seekTo(long position) {
      playback.seekTo(position);
   }

   @Override
   public void stop() {
      // Focus is given up before the wrapped playback stops.
      abandonFocus();
      playback.stop();
   }

   @Override
   public void release() {
      abandonFocus();
      playback.release();
   }

   @Override
   public void setMute(boolean mute) {
      // Saved before it is passed on, so a later focus gain restores this choice.
      this.mute = mute;
      playback.setMute(mute);
   }

   @Override
   public boolean isPlaying() {
      return playback.isPlaying();
   }

   @Override
   public void play(String url) {
      // As in start, the focus request and the saved mute come before playback.
      requestFocus();
      playback.play(url);
   }

   @Override
   public Handler getHandler() {
      return playback.getHandler();
   }

   @Override
   public PlayerView getPlayerView() {
      return playback.getPlayerView();
   }

   @Override
   public void setPlayerView(PlayerView playerView) {
      playback.setPlayerView(playerView);
   }

   @Override
   public Rect getVideoSize() {
      return playback.getVideoSize();
   }

   @Override
   public void reset() {
      playback.reset();
   }

   @Override
   public void registerListener(PlayerCallback listener) {
      playback.registerListener(listener);
   }

   @Override
   public void notifyVideoReady() {
      playback.notifyVideoReady();
   }

   @Override
   public void notifyVideoRendered() {
      playback.notifyVideoRendered();
   }

   @Override
   public void notifyVideoSizeChanged(int width, int height) {
      playback.notifyVideoSizeChanged(width, height);
   }

   @Override
   public void unregisterListener(PlayerCallback listener) {
      playback.unregisterListener(listener);
   }

   @Override
   public void notifyVideoEnd() {
      playback.notifyVideoEnd();
   }

   @Override
   public void notifyVideoMessage(String message) {
      playback.notifyVideoMessage(message);
   }

   @Override
   public void notifyVideoError(Throwable error, int code) {
      playback.notifyVideoError(error, code);
   }

   @Override
   public void notifyVideoBuffering() {
      playback.notifyVideoBuffering();
   }

   @Override
   public void setDebugView(TextView debugView) {
      playback.setDebugView(debugView);
   }

   /**
    * Goes through this wrapper's play, so the focus is asked for again.
    */
   @Override
   public void switchTo(String url) {
      play(url);
   }

   @Override
   public Set<PlayerCallback> getCallbacks() {
      return playback.getCallbacks();
   }

   @Override
   public void updatePlayerView(PlayerView playerView) {
      playback.updatePlayerView(playerView);
   }

   @Override
   public View createView(Context context) {
      return playback.createView(context);
   }

   @Override
   public void destroyView() {
      playback.destroyView();
   }

   @Override
   public void setCropMode(int mode) {
      playback.setCropMode(mode);
   }
}
