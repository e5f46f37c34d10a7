/*
 * A Kotlin function reference to HomeScreen.showOptions, bound to one screen. The constructor
 * stores that screen as the receiver with arity 1, and invoke casts the receiver back and passes
 * it the view. getName, getOwner and getSignature describe the target for Kotlin reflection and
 * must match showOptions taking a View and returning void.
 */
package com.brinedor.zlive.screen.home;

import android.view.View;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

final class ShowOptionsReference extends FunctionReference implements Function1 {
   public final void invoke(View p1) {
      ((HomeScreen)this.receiver).showOptions(p1);
   }

   ShowOptionsReference(HomeScreen p1) {
      super(1, p1);
   }

   @Override
   public final String getName() {
      return "showOptions";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(HomeScreen.class);
   }

   @Override
   public final String getSignature() {
      return "showOptions(Landroid/view/View;)V";
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke((View) p1);
      return Unit.INSTANCE;
   }

}
