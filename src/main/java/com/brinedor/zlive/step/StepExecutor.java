package com.brinedor.zlive.step;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Decides when a step's action runs.
 */
public interface StepExecutor {
  Companion Companion = new Companion();
  // Kotlin reads Companion as the nested class, so its executors are also kept here.
  StepExecutor IDLE = Companion.getIDLE();

  void execute(Function0<Unit> action);

  final class Companion {
    /**
     * Runs the action synchronously on the caller's thread.
     */
    private static final StepExecutor IMMEDIATE = new StepExecutor() {
      @Override
      public void execute(Function0<Unit> action) {
        action.invoke();
      }
    };
    // runs the action once the current thread's message queue becomes idle
    private static final StepExecutor IDLE = new StepExecutor() {
      @Override
      public void execute(Function0<Unit> action) {
        // Uses the calling thread's queue, so that thread must have a Looper.
        Looper.myQueue().addIdleHandler(new StepExecutor$Companion$IDLE$1$execute$$inlined$idle$1(action));
      }
    };

    private Companion() {}

    public final StepExecutor getIDLE() {
      return IDLE;
    }

    public final StepExecutor getIMMEDIATE() {
      return IMMEDIATE;
    }
  }
}
