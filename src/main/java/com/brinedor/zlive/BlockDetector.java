/*
 * Watches a thread's frames for stalls. start() launches a background HandlerThread and registers
 * as a Choreographer frame callback. Each doFrame cancels the pending check, posts it again with a
 * delay of frameBlockTime, and registers for the next frame. If no frame arrives within that
 * delay, checkAction runs on the background thread and prints the main thread's stack to stderr,
 * unless a debugger is attached. The handler field is shared by both threads, and doFrame and
 * dumpStack throw if start() has not run.
 */
package com.brinedor.zlive;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

public final class BlockDetector implements Choreographer.FrameCallback {
  public static final BlockDetector INSTANCE;
  /**
   * Milliseconds, as postDelayed takes them: a gap of more than 100 ms between frames triggers a
   * dump.
   */
  private static long frameBlockTime = 100L;
  /**
   * Elapsed realtime in ms when the latest frame was seen.
   */
  private static long lastFrameMills;
  private static Handler handler;
  private static final HandlerThread thread;
  private static final Choreographer choreographer;
  private static final Runnable checkAction;

  static {
    INSTANCE = new BlockDetector();
    thread = new HandlerThread("blockAnchor-detector");
    // Choreographer.getInstance() returns the calling thread's choreographer, so the frames
    // watched belong to the thread that first initializes this class, and that thread needs a
    // Looper.
    choreographer = Choreographer.getInstance();
    // Runs when no frame arrived within frameBlockTime: dumps the main thread's stack
    checkAction = new Runnable() {
      @Override
      public final void run() {
        // A debugger paused at a breakpoint would otherwise show up as a stalled frame.
        if (Debug.isDebuggerConnected()) {
          return;
        }

        try {
          INSTANCE.dumpStack();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
  }

  private BlockDetector() {
  }

  final void dumpStack() throws Exception {
    synchronized (this) {
      Timber.w("dumpStack");
      // Runs on the detector thread and captures the main thread's stack while the thread is still
      // blocked.
      StackTraceElement[] stackTraceElements = Looper.getMainLooper().getThread().getStackTrace();
      StringBuilder sb = new StringBuilder();
      for (StackTraceElement stackTraceElement : stackTraceElements) {
        sb.append("\tat " + stackTraceElement + "\n");
      }
      System.err.println(sb);

      Handler handler;
      if ((handler = this.handler) != null) {
        // Drops any other queued check, so one stall yields one dump until the next frame posts
        // the check again.
        handler.removeCallbacks(checkAction);
        return;
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("handler");
        throw null;
      }
    }
  }

  @Override
  public void doFrame(long frameTimeNanos) {
    Handler handler = this.handler;
    if (handler != null) {
      // Cancelling first keeps at most one check pending: with frames every 16 ms, each frame
      // removes the previous check before its 100 ms expire, so no dump occurs.
      handler.removeCallbacks(checkAction);
      if ((handler = this.handler) != null) {
        // Re-arm the block check for the next frame
        handler.postDelayed(checkAction, frameBlockTime);
        this.lastFrameMills = (long) (SystemClock.elapsedRealtime());
        // Frame callbacks fire only once, so the detector registers again on every frame to keep
        // watching.
        choreographer.postFrameCallback(this);
        return;
      }
    }

    Intrinsics.throwUninitializedPropertyAccessException("handler");
    throw null;
  }

  public final void start() {
    thread.start();
    // getLooper() waits until the started thread has a looper; thread.start() must come first and
    // works only once per HandlerThread.
    handler = new Handler(thread.getLooper());
    lastFrameMills = (long) (SystemClock.elapsedRealtime());
    choreographer.postFrameCallback(this);
  }

  public final synchronized void stop() {
    // quitSafely ends the detector looper after handling messages already due; delayed checks
    // still queued are dropped.
    thread.quitSafely();
  }
}
