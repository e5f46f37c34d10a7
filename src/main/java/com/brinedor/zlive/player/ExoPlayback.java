/*
 * Plays one stream at a time on a single ExoPlayer. prepare chooses which renderers run and loads
 * the url, start begins playback, and play does both. ExoPlayer reports back through the
 * Player.Listener methods, which turn buffering, ready, ended, errors, size changes and the first
 * frame into the matching notify calls. Most Playback methods, including every notify, hand over
 * to Playback.DefaultImpls with this instance, which reaches the shared state through
 * getCallbacks, getVideoSize and getPlayerView. When a debug view is set, it is rewritten on each
 * state and size change.
 */
package com.brinedor.zlive.player;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;
import com.brinedor.zlive.widget.PlayerView;

/**
 * Playback on ExoPlayer. Streams are fetched through OkHttp with the app's Dns (HTTP-DNS when
 * enabled) and its logging. The video is drawn into the TextureView made by createView, which
 * PlayerView lays out.
 */
public final class ExoPlayback implements Playback, Player.Listener {
   private final OkHttpClient client;
   /**
    * Tied to the main looper. This class only returns it through getHandler.
    */
   private final Handler handler = new Handler(Looper.getMainLooper());
   /**
    * Starts as 1920×1080, so its ratio is 1920/1080 ≈ 1.78 instead of the NaN an empty Rect gives.
    * This class returns it but never writes it.
    */
   private final Rect videoSize = new Rect(0, 0, 1920, 1080);
   /**
    * Keeps registration order, and adding the same callback a second time has no effect.
    */
   private final Set<PlayerCallback> callbacks = new LinkedHashSet<>();
   private final DefaultTrackSelector trackSelector;
   private final SimpleExoPlayer player;
   private PlayerView playerView;
   private TextureView textureView;
   private TextView debugView;
   /**
    * The last url given to prepare, kept only for the error log and the debug text.
    */
   private String url;

   public ExoPlayback(Context context, Dns dns, HttpLoggingInterceptor logging) {
      // One client serves every data source the factory creates, so they all share its connection
      // pool, its Dns and its logging.
      this.client = new OkHttpClient.Builder().dns(dns).addInterceptor(logging).build();
      this.trackSelector = new DefaultTrackSelector(context);
      DataSource.Factory dataSourceFactory = new DataSource.Factory() {
         @Override
         public DataSource createDataSource() {
            // Each call gets its own data source, because one instance holds the response and
            // stream of a single open request.
            return new OkHttpDataSource(client);
         }
      };
      this.player = new SimpleExoPlayer.Builder(context)
              .setTrackSelector(trackSelector)
              .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
              .build();
      // Registers this instance so the listener methods below receive the player's events.
      this.player.addListener(this);
   }

   @Override
   public String getName() {
      return "ExoPlayer";
   }

   @Override
   public void start() {
      Timber.i("start");
      // After stop the player is idle: it loads its item again to play.
      if (player.getPlaybackState() == Player.STATE_IDLE && player.getMediaItemCount() > 0) {
         player.prepare();
      }
      // Playback begins once the player is ready, or at once if it already is. With no media item,
      // nothing plays.
      player.setPlayWhenReady(true);
   }

   /**
    * Loads url without starting it. Without FLAG_VIDEO in flags the video renderers are turned
    * off, so only the sound plays.
    */
   @Override
   public void prepare(String url, int flags) {
      Timber.i("prepare: url=" + url + ", flags=" + flags);
      this.url = url;
      // Each flag is tested as a bit. With flags of FLAG_AUDIO alone, video is false, so the video
      // renderers are turned off while audio stays on.
      boolean video = (flags & FLAG_VIDEO) == FLAG_VIDEO;
      boolean audio = (flags & FLAG_AUDIO) == FLAG_AUDIO;
      DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
      // Only video and audio renderers are changed. Others, such as text, keep their previous
      // setting.
      for (int i = 0; i < player.getRendererCount(); i++) {
         int type = player.getRendererType(i);
         if (type == C.TRACK_TYPE_VIDEO) {
            parameters.setRendererDisabled(i, !video);
         } else if (type == C.TRACK_TYPE_AUDIO) {
            parameters.setRendererDisabled(i, !audio);
         }
      }
      // The parameters are applied before the new item is loaded, so its tracks are chosen under
      // them.
      trackSelector.setParameters(parameters);
      MediaItem.Builder item = new MediaItem.Builder().setUri(url);
      // ExoPlayer otherwise infers the type from the uri's extension, which a path like /hls/live
      // lacks. Forcing M3U8 makes such a url load as HLS.
      if (url.contains(".m3u8") || url.contains("/hls/")) {
         item.setMimeType(MimeTypes.APPLICATION_M3U8);
      }
      player.setMediaItem(item.build());
      player.prepare();
   }

   @Override
   public void seekTo(long position) {
      player.seekTo(position);
   }

   @Override
   public void stop() {
      Timber.i("stop");
      // Leaves the player idle. start prepares it again if it still holds a media item.
      player.stop();
   }

   @Override
   public void release() {
      Timber.i("release");
      // A released player cannot be used again, so this instance is finished after this call.
      player.release();
   }

   @Override
   public void setMute(boolean mute) {
      // Volume 0 silences the output without pausing. Unmuting restores VOLUME_NORMAL, not any
      // level set elsewhere.
      player.setVolume(mute ? 0f : VOLUME_NORMAL);
   }

   @Override
   public boolean isPlaying() {
      return player.isPlaying();
   }

   @Override
   public void play(String url) {
      // Passing both flags turns every video and audio renderer back on, undoing an earlier
      // audio-only prepare.
      prepare(url, FLAG_AUDIO | FLAG_VIDEO);
      start();
   }

   @Override
   public Handler getHandler() {
      return handler;
   }

   @Override
   public PlayerView getPlayerView() {
      return playerView;
   }

   @Override
   public void setPlayerView(PlayerView playerView) {
      this.playerView = playerView;
   }

   @Override
   public Rect getVideoSize() {
      return videoSize;
   }

   @Override
   public void reset() {
      DefaultImpls.reset(this);
   }

   @Override
   public void registerListener(PlayerCallback listener) {
      DefaultImpls.registerListener(this, listener);
   }

   @Override
   public void notifyVideoReady() {
      DefaultImpls.notifyVideoReady(this);
   }

   @Override
   public void notifyVideoRendered() {
      DefaultImpls.notifyVideoRendered(this);
   }

   @Override
   public void notifyVideoSizeChanged(int width, int height) {
      DefaultImpls.notifyVideoSizeChanged(this, width, height);
   }

   @Override
   public void unregisterListener(PlayerCallback listener) {
      DefaultImpls.unregisterListener(this, listener);
   }

   @Override
   public void notifyVideoEnd() {
      DefaultImpls.notifyVideoEnd(this);
   }

   @Override
   public void notifyVideoMessage(String message) {
      DefaultImpls.notifyVideoMessage(this, message);
   }

   @Override
   public void notifyVideoError(Throwable error, int code) {
      DefaultImpls.notifyVideoError(this, error, code);
   }

   @Override
   public void notifyVideoBuffering() {
      DefaultImpls.notifyVideoBuffering(this);
   }

   @Override
   public void setDebugView(TextView debugView) {
      this.debugView = debugView;
      // Fills the new view at once instead of waiting for the next state or size change. Passing
      // null stops the updates.
      updateDebugView();
   }

   @Override
   public void switchTo(String url) {
      DefaultImpls.switchTo(this, url);
   }

   @Override
   public Set<PlayerCallback> getCallbacks() {
      return callbacks;
   }

   @Override
   public void updatePlayerView(PlayerView playerView) {
      DefaultImpls.updatePlayerView(this, playerView);
   }

   /**
    * One video surface at a time: a new view takes the video from the previous one.
    */
   @Override
   public View createView(Context context) {
      TextureView view = new TextureView(context);
      // Kept so that destroyView can detach this exact view.
      textureView = view;
      player.setVideoTextureView(view);
      return view;
   }

   @Override
   public void destroyView() {
      // Skipped when no view was made or it was already destroyed, so a second call only reaches
      // DefaultImpls.
      if (textureView != null) {
         player.clearVideoTextureView(textureView);
         textureView = null;
      }
      DefaultImpls.destroyView(this);
   }

   @Override
   public void setCropMode(int mode) {
      DefaultImpls.setCropMode(this, mode);
   }

   @Override
   public void onPlaybackStateChanged(int state) {
      Timber.i("onPlaybackStateChanged: " + state);
      // STATE_IDLE falls to the default case and notifies nothing. Errors reach the callbacks
      // through onPlayerError instead.
      switch (state) {
         case Player.STATE_BUFFERING:
            notifyVideoBuffering();
            break;
         case Player.STATE_READY:
            notifyVideoReady();
            break;
         case Player.STATE_ENDED:
            notifyVideoEnd();
            break;
         default:
            break;
      }
      // Runs for every state, including idle.
      updateDebugView();
   }

   @Override
   public void onPlayerError(ExoPlaybackException error) {
      Timber.e(error, "onPlayerError: " + url);
      // The exception's type, such as source or renderer, is passed on as the code.
      notifyVideoError(error, error.type);
   }

   @Override
   public void onVideoSizeChanged(VideoSize size) {
      // Applies the pixel aspect ratio to get the displayed width: 960×1080 with a ratio of 2.0
      // gives 1920×1080. The cast drops any fraction.
      int width = (int) (size.width * size.pixelWidthHeightRatio);
      notifyVideoSizeChanged(width, size.height);
      updateDebugView();
   }

   @Override
   public void onRenderedFirstFrame() {
      notifyVideoRendered();
   }

   private void updateDebugView() {
      if (debugView == null) {
         return;
      }
      Format format = player.getVideoFormat();
      // Builds three lines: the numeric playback state, the video format or "no video", and the
      // url.
      String text = "ExoPlayer state=" + player.getPlaybackState()
              + "\n" + (format == null ? "no video" : Format.toLogString(format))
              + "\n" + url;
      debugView.setText(text);
   }

   /**
    * Reads a stream through OkHttp: a GET of the spec's uri, from its position on.
    */
   private static final class OkHttpDataSource extends BaseDataSource {
      private final OkHttpClient client;
      private Response response;
      private InputStream stream;

      OkHttpDataSource(OkHttpClient client) {
         // true marks this as a network source for ExoPlayer's transfer listeners.
         super(true);
         this.client = client;
      }

      @Override
      public long open(DataSpec dataSpec) throws IOException {
         // Must be called before the request, and transferStarted only after it succeeds, in the
         // order that BaseDataSource's listener callbacks expect.
         transferInitializing(dataSpec);
         Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
         for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
            request.header(header.getKey(), header.getValue());
         }
         // A read of the whole resource sends no Range header. Position 100 with length 50 gives
         // bytes=100-149, and position 100 with no length gives bytes=100-.
         if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String range = "bytes=" + dataSpec.position + "-";
            if (dataSpec.length != C.LENGTH_UNSET) {
               range += dataSpec.position + dataSpec.length - 1;
            }
            request.header("Range", range);
         }
         // Blocks the calling thread until the response headers arrive.
         response = client.newCall(request.build()).execute();
         if (!response.isSuccessful()) {
            int code = response.code();
            Map<String, java.util.List<String>> headers = response.headers().toMultimap();
            // The failed response is closed here, because close does nothing once response is
            // null.
            response.close();
            response = null;
            throw new HttpDataSource.InvalidResponseCodeException(code, null, headers, dataSpec, new byte[0]);
         }
         stream = response.body().byteStream();
         transferStarted(dataSpec);
         long contentLength = response.body().contentLength();
         // Reports the requested length if one was asked for, otherwise the body's length, and
         // LENGTH_UNSET when that is unknown (OkHttp gives -1).
         return dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                 : (contentLength >= 0 ? contentLength : C.LENGTH_UNSET);
      }

      @Override
      public int read(byte[] buffer, int offset, int length) throws IOException {
         // A zero-length read returns 0 without touching the stream.
         if (length == 0) {
            return 0;
         }
         int read = stream.read(buffer, offset, length);
         if (read == -1) {
            // The stream's -1 is turned into ExoPlayer's end-of-input marker.
            return C.RESULT_END_OF_INPUT;
         }
         // Counts the bytes for the transfer listeners attached to this source.
         bytesTransferred(read);
         return read;
      }

      @Override
      public Uri getUri() {
         // Uses the final request's url, so after redirects it shows where the data actually came
         // from. Returns null before open and after close.
         return response == null ? null : Uri.parse(response.request().url().toString());
      }

      @Override
      public void close() {
         // Does nothing when the source is not open, so a second close, or a close after a failed
         // open, calls transferEnded no further time.
         if (response != null) {
            response.close();
            response = null;
            stream = null;
            transferEnded();
         }
      }
   }
}
