package com.brinedor.zlive.data.source;

import com.google.gson.JsonParser;
import com.brinedor.zlive.ByteData;
import com.brinedor.zlive.HttpClient;
import com.brinedor.zlive.Logger2;
import com.brinedor.zlive.Request;
import com.brinedor.zlive.Response;
import com.brinedor.zlive.WebSocket;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.WebSocketListener;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.nio.ByteBuffer;

/**
 * WebSocket client whose join and heartbeat start only after the socket opens.
 */
public abstract class DanmuWebSocketClient extends DanmuClient<WebSocket> {

  public DanmuWebSocketClient(HttpClient client, JsonParser parser, Room room, VideoInfo videoInfo) {
    super(client, parser, room, videoInfo);
  }


  protected final void connect(String url) {
        connect(new Request.RequestBuilder2().url(url).build());
  }

  /**
   * Text frames are ignored unless a subclass overrides this.
   */
  protected void parseMessage(String msg) throws Throwable {
  }

  public abstract void parseMessage(ByteBuffer msg) throws Throwable;

  protected final void connect(Request request) {
    Logger2.i(Strings.newBuilder("connect ").append(request.url()).toString());
    // Stored before the socket opens, so stop can cancel a connection still in progress.
    setSocket(getClient().newWebSocket(request, new WebSocketListener() {
      @Override
      public void onClosed(WebSocket webSocket, int code, String reason) {
        Logger2.w("onClose: code=" + code + ", reason=" + reason);
      }

      @Override
      public void onClosing(WebSocket webSocket, int code, String reason) {
        Logger2.i("onClosing: code=" + code + ", reason=" + reason);
      }

      @Override
      public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Logger2.w(t, Strings.concatObject("onFailure: response=", response));
        // A failure ends the client with the error. The close callbacks only log and do not stop
        // it.
        stop(t);
      }

      @Override
      public void onMessage(WebSocket webSocket, String text) {
        try {
          // Parse errors are logged and the message is dropped, so the connection stays open.
          parseMessage(text);
        } catch (Exception e) {
          Logger2.w(e, "failed to parse message");
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      }

      @Override
      public void onMessage(WebSocket webSocket, ByteData bytes) {
        try {
          parseMessage(bytes.asByteBuffer());
        } catch (Exception e) {
          Logger2.w(e, "failed to parse message");
        } catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      }

      @Override
      public void onOpen(WebSocket webSocket, Response response) {
        Logger2.i(Strings.concatObject("onOpen: response=", response));
        // Join is sent before the heartbeat timer starts.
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
