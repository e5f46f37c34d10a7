/*
 * RxJava 2 helpers for disposing, fire-and-forget subscribing and thread switching. safeDispose
 * accepts a null Disposable and runs dispose through ErrorExtKt.safe, so an exception is logged,
 * not thrown. ioAsync runs the source on the io scheduler and delivers results on the Android main
 * thread.
 */
package com.brinedor.zlive.ext;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import com.brinedor.zlive.Strings;

import kotlin.Unit;

public final class RxExtKt {
   public static final void safeDispose(final Disposable $this$safeDispose) {
      Function0<Unit> action = new Function0<Unit>() {
         public final void disposeIfNotNull() {
            Disposable disposable = $this$safeDispose;
            if(disposable != null) {
               disposable.dispose();
            }

         }

         public Unit invoke() {
            this.disposeIfNotNull();
            return Unit.INSTANCE;
         }
      };
      ErrorExtKt.safe(action);
   }

   /**
    * Has an empty body: the Disposable is neither stored nor disposed.
    */
   public static final void ignore(Disposable $this$ignore) {
   }

   public static final <T> void quitely(Observable<T> $this$quitely) {
      // The returned Disposable is not kept, so the subscription lasts until the Observable
      // terminates. Passing an error consumer keeps RxJava from raising
      // OnErrorNotImplementedException.
      $this$quitely.subscribe(new Consumer<T>() {
         public final void accept(T it) {
            Timber.v(Strings.concatObject("success: ", it));
         }
      }, new Consumer<Throwable>() {
         public final void accept(Throwable e) {
            Timber.e(e);
         }
      });
   }

   public static final <T> Observable<T> ioAsync(Observable<T> $this$ioAsync) {
      // subscribeOn picks where the source runs and observeOn where downstream runs, so operators
      // chained after this call also run on the main thread.
      return $this$ioAsync.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }

   /**
    * Builds the same chain as the overload above, for Single.
    */
   public static final <T> Single<T> ioAsync(Single<T> $this$ioAsync) {
      return $this$ioAsync.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
   }
}
