/*
 * Polling counterpart of the push client. subscribe runs a blocking loop on the subscribing
 * thread: it calls next with the round number, emits the returned list as one item, sleeps for the
 * clamped interval and repeats. The loop runs until this client or the emitter is disposed. A
 * failure in next, or an interrupt during the sleep, is sent as onError and ends the loop.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonParser;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import okhttp3.OkHttpClient;
import timber.log.Timber;
import io.reactivex.ObservableOnSubscribe;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.util.List;

public abstract class DanmuPollingClient implements ObservableOnSubscribe<List<Danmu>>, Disposable {

  public DanmuPollingClient(OkHttpClient client, JsonParser parser, Room room, VideoInfo videoInfo) {
    this.client = client;
    this.parser = parser;
    this.room = room;
    this.videoInfo = videoInfo;
    // Default pause between rounds, in milliseconds, since it is passed to Thread.sleep.
    this.interval = 2000;
  }

  private boolean disposed;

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

  public abstract List<Danmu> next(long loop);

  public final long getInterval() {
    // Clamped to 100 through 10000 ms: a setting of 50 gives 100, 2000 stays 2000, and 60000 gives
    // 10000.
    return Math.max(Math.min(interval, 10000), 100);
  }

  public final void setInterval(long value) {
    this.interval = value;
  }

  private long interval;

  @Override
  public boolean isDisposed() {
    return disposed;
  }

  @Override
  public void dispose() {
    // Only sets the flag; a running loop notices it at its next check, after the current next call
    // or sleep finishes.
    disposed = true;
  }

  @Override
  public void subscribe(ObservableEmitter<List<Danmu>> emitter) {
    // Counts from 1 and grows by one each round. Each subscription, a retry's too, polls anew; an
    // ended subscription's loop stops after its sleep.
    long loop = 1;
    disposed = false;
    while (!disposed && !emitter.isDisposed()) {
      try {
        emitter.onNext(next(loop));
      } catch (Exception e) {
        Timber.w(e, "failed execute next");
        // The flag ends the loop, but the sleep below still runs once before the loop check.
        emitter.onError(e);
        disposed = true;
      }
      try {
        Thread.sleep(getInterval());
      } catch (InterruptedException e) {
        // An interrupt that arrives after disposal counts as a normal stop and emits nothing.
        if(!isDisposed()) {
          emitter.onError(e);
          disposed = true;
        }
      }
      loop++;
    }
  }
}
