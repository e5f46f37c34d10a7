/*
 * Connects a Kotlin Function1 to View.OnClickListener: each click passes the clicked view to the
 * wrapped function and discards the function's result.
 */
package com.brinedor.zlive.screen.home;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class OnClickListenerAdapter implements View.OnClickListener {
   private final Function1 function;

   public OnClickListenerAdapter(Function1 function) {
      this.function = function;
   }

   @Override
   public final void onClick(View view) {
      this.function.invoke(view);
   }

}
