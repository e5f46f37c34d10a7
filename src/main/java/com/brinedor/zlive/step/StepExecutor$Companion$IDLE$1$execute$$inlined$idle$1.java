/*
 * IdleHandler used by the IDLE executor that runs its action once, when the looper's queue becomes
 * idle.
 */
package com.brinedor.zlive.step;

import android.os.MessageQueue;

import kotlin.jvm.functions.Function0;

public final class StepExecutor$Companion$IDLE$1$execute$$inlined$idle$1 implements MessageQueue.IdleHandler {
  final Function0 action;

  public StepExecutor$Companion$IDLE$1$execute$$inlined$idle$1(Function0 action) {
    this.action = action;
  }

  // returning false removes this handler after one run
  public final boolean queueIdle() {
    // Runs on the looper's own thread, during the idle callback.
    this.action.invoke();
    return false;
  }
}
