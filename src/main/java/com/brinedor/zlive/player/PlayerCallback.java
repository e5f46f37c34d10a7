/*
 * Listener contract for player events; Playback's notify methods call the matching method on every
 * registered callback.
 */
package com.brinedor.zlive.player;

public interface PlayerCallback {
   void onVideoSizeChanged(int width, int height);

   void onVideoRendered();

   void onVideoReady();

   void onVideoError(Throwable error, int code);

   void onVideoEnd();

   void onVideoMessage(String message);

   void onVideoBuffering();
}
