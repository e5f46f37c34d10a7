/*
 * WebSocket variant of the push client. connect builds a request, opens it through OkHttp's
 * newWebSocket and stores the returned WebSocket as the socket right away. The listener drives the
 * rest on OkHttp's threads: onOpen sends join and starts the heart timer, text and binary frames
 * go to the two parseMessage overloads, and onFailure calls stop with the error. Parse exceptions
 * are only logged, so one bad frame does not end the stream.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonParser;
import okio.ByteString;
import okhttp3.OkHttpClient;
import timber.log.Timber;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import com.brinedor.zlive.Strings;
import okhttp3.WebSocketListener;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.nio.ByteBuffer;

public abstract class DanmuWebSocketClient extends DanmuClient<WebSocket> {

  public DanmuWebSocketClient(OkHttpClient client, JsonParser parser, Room room, VideoInfo videoInfo) {
    super(client, parser, room, videoInfo);
  }


  protected final void connect(String url) {
        connect(new Request.Builder().url(url).build());
  }

  /**
   * Text frames are ignored unless a subclass overrides this.
   */
  protected void parseMessage(String msg) throws Throwable {
  }

  public abstract void parseMessage(ByteBuffer msg) throws Throwable;

  protected final void connect(Request request) {
    Timber.i(Strings.newBuilder("connect ").append(request.url()).toString());
    // newWebSocket returns before the handshake completes; the listener reports the outcome later.
    setSocket(getClient().newWebSocket(request, new WebSocketListener() {
      @Override
      public void onClosed(WebSocket webSocket, int code, String reason) {
        // Only logs, so a clean close does not call stop or end the emitter.
        Timber.w("onClose: code=" + code + ", reason=" + reason);
      }

      @Override
      public void onClosing(WebSocket webSocket, int code, String reason) {
        Timber.i("onClosing: code=" + code + ", reason=" + reason);
      }

      @Override
      public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Timber.w(t, Strings.concatObject("onFailure: response=", response));
        stop(t);
      }

      @Override
      public void onMessage(WebSocket webSocket, String text) {
        try {
          parseMessage(text);
        } catch (Exception e) {
          Timber.w(e, "failed to parse message");
        } catch (Throwable throwable) {
          // Throwables that are not Exceptions are rethrown on the listener thread.
          throw sneakyThrow(throwable);
        }
      }

      @Override
      public void onMessage(WebSocket webSocket, ByteString bytes) {
        try {
          // asByteBuffer gives a read-only buffer over the frame's bytes.
          parseMessage(bytes.asByteBuffer());
        } catch (Exception e) {
          Timber.w(e, "failed to parse message");
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      }

      @Override
      public void onOpen(WebSocket webSocket, Response response) {
        Timber.i(Strings.concatObject("onOpen: response=", response));
        // Join is sent before the heart timer starts.
        startJoin();
        startHeart();
      }
    }));
  }

  // Rethrows any throwable without having to declare it.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
