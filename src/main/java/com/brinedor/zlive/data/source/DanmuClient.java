package com.brinedor.zlive.data.source;

import com.google.gson.JsonParser;
import com.brinedor.zlive.Consumer;
import com.brinedor.zlive.Disposable;
import com.brinedor.zlive.Emitter;
import com.brinedor.zlive.HttpClient;
import com.brinedor.zlive.Intrinsics;
import com.brinedor.zlive.Logger2;
import com.brinedor.zlive.Observable;
import com.brinedor.zlive.ObservableOnSubscribe;
import com.brinedor.zlive.Schedulers2;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.WebSocket;
import com.brinedor.zlive.WebSocketSender;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.io.Closeable;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

/**
 * Base for danmu connections over a socket of type T. It is both the Observable source and its
 * Disposable, so disposing the subscription stops the connection.
 */
public abstract class DanmuClient<T> implements ObservableOnSubscribe<Danmu>, Disposable {

  public DanmuClient(HttpClient client, JsonParser parser, Room room, VideoInfo videoInfo) {
    this.client = client;
    this.parser = parser;
    this.room = room;
    this.videoInfo = videoInfo;
    // Heartbeat period in seconds, as used by startHeart.
    this.heartInterval = 30;
  }

  private T socket;

  public abstract void onCreate();

  public abstract boolean join() throws Throwable;

  public abstract boolean heart() throws Throwable;

  @Override
  public boolean isDisposed() {
    return disposed;
  }

  @Override
  public void dispose() {
    Logger2.w("dispose");
    // Stops with no cause, so no onError reaches the subscriber.
    stop(null);
  }

  private final HttpClient client;

  protected final HttpClient getClient() {
    return this.client;
  }

  private final JsonParser parser;

  protected final JsonParser getParser() {
    return this.parser;
  }

  private final Room room;

  protected final Room getRoom() {
    return this.room;
  }

  private final VideoInfo videoInfo;

  protected final VideoInfo getVideoInfo() {
    return this.videoInfo;
  }

  protected final T getSocket() {
    return this.socket;
  }

  protected final void setSocket(T t) {
    this.socket = t;
  }

  private long heartInterval;

  protected long getHeartInterval() {
    return this.heartInterval;
  }

  protected void setHeartInterval(long value) {
    this.heartInterval = value;
  }

  public final void onConnected() {
  }

  private Disposable heartDisposable;

  /**
   * volatile so a stop from the heartbeat thread is seen by loops polling isDisposed.
   */
  private volatile boolean disposed;

  /**
   * Disposes any running timer first, so repeated calls keep a single heartbeat. The first heart
   * is sent at once because the initial delay is 0.
   */
  protected final void startHeart() {
    RxExtKt.safeDispose(heartDisposable);
    heartDisposable = Observable.interval(0L, getHeartInterval(), TimeUnit.SECONDS, Schedulers2.background())
        .subscribe(new Consumer<Long>() {
          @Override
          public final void accept(Long it) {
            try {
              Logger2.i(Strings.appendObjectString(new StringBuilder(), DanmuClient.this, " send heart"));
              // A false result ends the connection with an error.
              boolean okValid = heart();
              if (!okValid) {
                stop(new Exception("send heart return false"));
              }
            } catch (Throwable throwable) {
              throw sneakyThrow(throwable);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public final void accept(Throwable it) {
            Logger2.e(it, "failed to send heart");
            stop(it);
          }
        });
  }

  /**
   * Any Exception, including a false join, stops the client with that error. Other throwables
   * propagate to the caller.
   */
  protected final void startJoin() {
    try {
      Logger2.i(this + " send join pack");
      boolean okValid = join();
      if (!okValid) {
        throw new Exception("failed to join room");
      }
      Logger2.i("join room success");
    } catch (Exception e) {
      Logger2.e(e, "failed to join room");
      stop(e);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Only the first call closes the socket and reports an error. Later calls just log. A null cause
   * stops without notifying the emitter.
   */
  protected void stop(Throwable e) {
    try {
      if (disposed) {
        Logger2.i("stop, but already disposed");
        return;
      }
      disposed = true;
      Logger2.w(e, "stop");
      RxExtKt.safeDispose(heartDisposable);
      if (socket != null) {
        // Cleared before closing, so getSocket returns null during and after the close.
        T tmp = socket;
        socket = null;
        // The WebSocket case is checked first and closed through cancel.
        if (tmp instanceof WebSocket) {
          ((WebSocketSender) tmp).cancel();
        } else if (tmp instanceof Socket) {
          ((Socket) tmp).close();
        } else if (tmp instanceof Closeable) {
          ((Closeable) tmp).close();
        } else {
          Logger2.w(Strings.newBuilder("not support close for ").append(socket).toString());
        }
      }
      if (e != null) {
        // Reads the field directly, so a non-null error before subscribe has run would fail here.
        emitter.onError(e);
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }


  protected Emitter<Danmu> emitter;

  protected final Emitter<Danmu> getEmitter() {
    // Reports an uninitialized emitter if subscribe has not run yet.
    if (emitter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("emitter");
    }
    return this.emitter;
  }

  protected final void setEmitter(Emitter<Danmu> emitter) {
    this.emitter = emitter;
  }

  @Override
  public void subscribe(Emitter<Danmu> emitter) {
    this.emitter = emitter;
    // Registered before onCreate, so a dispose during setup already reaches stop.
    emitter.setDisposable(this);
    onCreate();
  }

  // Rethrows any throwable without having to declare it.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }

}
