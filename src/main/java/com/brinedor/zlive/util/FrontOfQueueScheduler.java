/*
 * RxJava scheduler that runs work on the Android main thread through one shared Handler. Workers,
 * unlike direct schedules, honour the delay and tag each message with themselves as token, so one
 * dispose clears all their pending tasks. Both paths wrap tasks in ScheduledRunnable, which
 * removes its own callback on dispose and routes thrown errors to RxJavaPlugins.
 */
package com.brinedor.zlive.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * Scheduler bound to the main-thread {@link Handler}. Direct schedules ignore the delay and are
 * posted at the front of the queue using {@link Handler#postAtFrontOfQueue(Runnable)}.
 */
public final class FrontOfQueueScheduler extends Scheduler {
  private static final Handler handler = new Handler(Looper.getMainLooper());

  public static final FrontOfQueueScheduler INSTANCE = new FrontOfQueueScheduler();

  private FrontOfQueueScheduler() {
  }

  @Override
  public Scheduler.Worker createWorker() {
    return new HandlerWorker(handler);
  }

  @Override
  public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    // RxJavaPlugins.onSchedule lets any installed hook wrap the task before it is posted.
    ScheduledRunnable scheduled = new ScheduledRunnable(handler, RxJavaPlugins.onSchedule(run));
    handler.postAtFrontOfQueue(scheduled);
    return scheduled;
  }

  private static final class HandlerWorker extends Scheduler.Worker {
    private final Handler handler;

    private volatile boolean disposed;

    public HandlerWorker(Handler handler) {
      this.handler = handler;
    }

    @Override
    public void dispose() {
      disposed = true;
      // Removes every pending message whose obj is this worker, which schedule() sets on each task
      // it sends.
      handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      // Scheduling on a disposed worker posts nothing and returns a no-op disposable.
      if (disposed) {
        return EmptyDisposable.INSTANCE;
      }
      ScheduledRunnable scheduled = new ScheduledRunnable(handler, RxJavaPlugins.onSchedule(run));

      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.
      handler.sendMessageDelayed(message, unit.toMillis(delay));
      // Rechecks after sending: if dispose() ran on another thread between the first check and the
      // send, the task just queued is pulled back out.
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return EmptyDisposable.INSTANCE;
      }
      return scheduled;
    }
  }

  private static final class ScheduledRunnable implements Runnable, Disposable {
    private final Handler handler;
    private final Runnable delegate;

    private volatile boolean disposed; // Tracked solely for isDisposed().

    public ScheduledRunnable(Handler handler, Runnable delegate) {
      this.handler = handler;
      this.delegate = delegate;
    }

    @Override
    public void dispose() {
      this.disposed = true;
      handler.removeCallbacks(this);
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    @Override
    public void run() {
      // Errors from the task go to the global RxJavaPlugins handler instead of escaping into the
      // main-thread Looper.
      try {
        delegate.run();
      } catch (Throwable t) {
        RxJavaPlugins.onError(t);
      }
    }
  }
}
