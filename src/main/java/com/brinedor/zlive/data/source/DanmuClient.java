/*
 * Runs one push connection as an RxJava source of Danmu items. subscribe stores the emitter,
 * registers this object as its disposable and calls onCreate, where a subclass opens its socket.
 * Subclasses then call startJoin once connected and startHeart, which runs heart() on an
 * io-scheduler timer. A false result or an exception from either ends in stop. stop is guarded by
 * the disposed flag, so its teardown runs once per subscription: it ends the heart timer, closes
 * the socket by its runtime type and forwards any error to the emitter. Disposing the subscription
 * calls stop with null, so no error is emitted.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonParser;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import com.brinedor.zlive.Strings;
import okhttp3.WebSocket;
import okhttp3.WebSocket;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.io.Closeable;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public abstract class DanmuClient<T> implements ObservableOnSubscribe<Danmu>, Disposable {

  public DanmuClient(OkHttpClient client, JsonParser parser, Room room, VideoInfo videoInfo) {
    this.client = client;
    this.parser = parser;
    this.room = room;
    this.videoInfo = videoInfo;
    // Default heart period in seconds, since startHeart schedules with TimeUnit.SECONDS.
    this.heartInterval = 30;
  }

  /**
   * Set by subclasses once connected; stop clears it before closing.
   */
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
    Timber.w("dispose");
    stop(null);
  }

  private final OkHttpClient client;

  protected final OkHttpClient getClient() {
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
   * Volatile because reader, timer and dispose threads check it while stop writes it under the
   * lock.
   */
  private volatile boolean disposed;

  protected final void startHeart() {
    // The previous heart subscription goes to safeDispose before being replaced, so repeated calls
    // do not leave an older timer reference behind.
    RxExtKt.safeDispose(heartDisposable);
    // Initial delay 0, so the first heart fires at once. With the default of 30 the hearts fire at
    // 0s, 30s, 60s and so on.
    heartDisposable = Observable.interval(0L, getHeartInterval(), TimeUnit.SECONDS, Schedulers.io())
        .subscribe(new Consumer<Long>() {
          @Override
          public final void accept(Long it) {
            try {
              Timber.i(Strings.appendObjectString(new StringBuilder(), DanmuClient.this, " send heart"));
              boolean okValid = heart();
              if (!okValid) {
                // A false heart becomes an error, so the subscriber receives onError rather than a
                // silent stop.
                stop(new Exception("send heart return false"));
              }
            } catch (Throwable throwable) {
              // Thrown from inside the onNext consumer; RxJava disposes the timer and passes the
              // throwable to the error consumer below, which calls stop.
              throw sneakyThrow(throwable);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public final void accept(Throwable it) {
            Timber.e(it, "failed to send heart");
            stop(it);
          }
        });
  }

  /**
   * Subclasses call this after the connection is up. A false join is turned into an Exception so
   * it shares the logging and stop path with thrown exceptions.
   */
  protected final void startJoin() {
    try {
      Timber.i(this + " send join pack");
      boolean okValid = join();
      if (!okValid) {
        throw new Exception("failed to join room");
      }
      Timber.i("join room success");
    } catch (Exception e) {
      Timber.e(e, "failed to join room");
      stop(e);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  protected void stop(Throwable e) {
    try {
      // Check-and-set under the lock, so concurrent stops from the timer, the reader and dispose
      // run teardown exactly once; later calls only log and return.
      synchronized (this) {
        if (disposed) {
          Timber.i("stop, but already disposed");
          return;
        }
        disposed = true;
      }
      Timber.w(e, "stop");
      RxExtKt.safeDispose(heartDisposable);
      if (socket != null) {
        // The field is cleared before closing, so getSocket returns null from here on.
        T tmp = socket;
        socket = null;
        // Checked in this order: a WebSocket is cancelled, a Socket or other Closeable is closed,
        // and anything else is only logged and left as it is.
        if (tmp instanceof WebSocket) {
          ((WebSocket) tmp).cancel();
        } else if (tmp instanceof Socket) {
          ((Socket) tmp).close();
        } else if (tmp instanceof Closeable) {
          ((Closeable) tmp).close();
        } else {
          Timber.w(Strings.newBuilder("not support close for ").append(tmp).toString());
        }
      }
      // The dispose path passes null, so no terminal event is sent from here in that case.
      if (e != null) {
        emitter.onError(e);
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }


  protected ObservableEmitter<Danmu> emitter;

  protected final ObservableEmitter<Danmu> getEmitter() {
    // Throws Kotlin's uninitialized-property exception when called before subscribe has stored the
    // emitter.
    if (emitter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("emitter");
    }
    return this.emitter;
  }

  protected final void setEmitter(ObservableEmitter<Danmu> emitter) {
    this.emitter = emitter;
  }

  @Override
  public void subscribe(ObservableEmitter<Danmu> emitter) {
    // Each subscription, a retry's too, connects anew.
    disposed = false;
    this.emitter = emitter;
    // Downstream disposal now calls dispose, and through it stop(null).
    emitter.setDisposable(this);
    // Called last, so the emitter and disposable are in place before the subclass starts
    // connecting.
    onCreate();
  }

  // Rethrows any throwable without having to declare it.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    // The cast to E is erased at run time, so the original throwable propagates unchanged. The
    // RuntimeException return type only lets callers write throw, so the compiler sees the path
    // end.
    throw (E) thrown;
  }

}
