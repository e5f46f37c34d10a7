/*
 * Drives the payment screen: it loads the feature HTML, fetches pay packages, creates orders,
 * polls an order until it is paid and reports manual payments. Each request runs through ioAsync
 * and delivers its result or error to the screen, and every subscription is added to the
 * presenter's composite. The polling subscription is also kept in checkDisposable, so checkOrder,
 * cancelOrder and onStop can stop it without touching the other requests. requestOrder starts
 * polling by calling checkOrder once an order comes back.
 */
package com.brinedor.zlive.screen.active;

import android.net.Uri;

import com.brinedor.zlive.Config;
import com.brinedor.zlive.Strings;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.text.Charsets;
import timber.log.Timber;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.StatusException;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Order;
import com.brinedor.zlive.data.model.PayConfig;
import com.brinedor.zlive.data.model.PayInfo;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.data.usecase.LoadResource;
import com.brinedor.zlive.data.usecase.MakeOrder;
import com.brinedor.zlive.data.usecase.ReportPaid;
import com.brinedor.zlive.di.scope.ActivityScope;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.Presenter;
import com.brinedor.zlive.util.UtilKt;

import kotlin.io.TextStreamsKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

@ActivityScope
public final class ActivePresenter extends Presenter<ActiveScreen> {
  private final ZLiveApi api;
  /**
   * Current polling subscription; null until the first checkOrder, and disposed before each new
   * poll starts.
   */
  private Disposable checkDisposable;

  public ActivePresenter(ActiveScreen screen, ZLiveApi api) {
    super(screen);
    this.api = api;
  }

  /**
   * Stops only the polling; other requests in the composite keep running.
   */
  public final void cancelOrder() {
    RxExtKt.safeDispose(checkDisposable);
  }

  public final void checkOrder(final PayInfo info) {
    // Shared between the repeat function and the order subscriber so a paid order is acted on
    // once.
    final BooleanRef paid = new BooleanRef();
    paid.element = false;
    // Disposing the earlier poll first keeps at most one order being polled at a time.
    RxExtKt.safeDispose(checkDisposable);
    // poll the order every 2 seconds until it is paid
    Disposable disposable = RxExtKt.ioAsync(api.order(info.getNum())).repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
      @Override
      public final Observable<? extends Object> apply(Observable<Object> it) {
        StringBuilder builder = Strings.newBuilder("paid=")
            .append(paid.element).append(", disposed: ");
        Disposable disposable = checkDisposable;
        boolean disposed = false;
        if (disposable != null && disposable.isDisposed()) {
          disposed = true;
        }
        Timber.i(builder.append(disposed).toString());
        if (paid.element) {
          return Observable.empty();
        }
        return it.delay(2L, TimeUnit.SECONDS);
      }
    }).subscribe(new Consumer<Order>() {
      @Override
      public final void accept(Order it) {
        // A null paidAt means not paid yet; the flag stops a second onPaid if another paid result
        // arrives before disposal takes effect.
        if (it.getPaidAt() != null && !paid.element) {
          Timber.i("pay success");
          Timber.d(it.toString());
          AuthManager.INSTANCE.refreshUser();
          getScreen().onPaid();
          // Disposing the poll here is what ends the repetition after a paid order.
          RxExtKt.safeDispose(checkDisposable);
          paid.element = true;
          Config.INSTANCE.refresh();
        } else {
          Timber.w("not paid");
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable it) {
        Timber.e(it, "check order error");
      }
    });
    getComposite().add(disposable);
    // Kept so that cancelOrder, onStop and the next checkOrder can dispose this poll.
    checkDisposable = disposable;
  }

  /**
   * On failure the error is toasted and logged, and showPayConfig is not called.
   */
  public final void fetchPackages() {
    Disposable disposable = RxExtKt.ioAsync(api.payConfig()).subscribe(new Consumer<PayConfig>() {
      @Override
      public final void accept(PayConfig payConfig) {
       getScreen().showPayConfig(payConfig);
      }
    }, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable throwable) {
        ContextExtKt.toast(throwable);
        Timber.e(throwable, "failed to fetch packages");
      }
    });
    getComposite().add(disposable);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Polling stops on every stop, apart from whatever the base class does with the composite.
    RxExtKt.safeDispose(checkDisposable);
  }

  @Override
  public void refresh() {
    super.refresh();
    // Shows the bundled donate.html synchronously first; LoadResource then loads donate.html again
    // asynchronously and shows its result as well.
    try {
      InputStream inputStream = ZApp.Companion.get().getAssets().open("donate.html");
      InputStreamReader input = new InputStreamReader(inputStream, Charsets.UTF_8);
      BufferedReader reader = new BufferedReader(input, 8192);
      String html = TextStreamsKt.readText(reader);
      getScreen().showFeatures(html);
      inputStream.close();
    } catch (Throwable error) {
      ContextExtKt.toast(error);
      UtilKt.logException(error);
    }
    Disposable disposable = RxExtKt.ioAsync(new LoadResource("donate.html").execute()).subscribe(new Consumer<String>() {
      @Override
      public final void accept(String html) {
        getScreen().showFeatures(html);
      }
    }, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable throwable) {
        ContextExtKt.toast(throwable);
      }
    });
    getComposite().add(disposable);
  }

  /**
   * On success the order is shown and polling starts for it; on failure the screen is told and no
   * polling begins.
   */
  public final void requestOrder(String pkg, int i, int customPrice) {
    final String str = pkg;
    Disposable disposable = RxExtKt.ioAsync(new MakeOrder(str, i, customPrice).execute()).subscribe(new Consumer<PayInfo>() {
      @Override
      public final void accept(PayInfo it) {
        Timber.i(it.toString());
        getScreen().showOrder(it);
        checkOrder(it);
      }
    }, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable it) {
        getScreen().requestOrderFailed(it);
      }
    });
    getComposite().add(disposable);
  }

  public final void reportPaid(Uri uri) {
    Disposable disposable = RxExtKt.ioAsync(new ReportPaid(uri).execute()).subscribe(new Consumer<Status>() {
      @Override
      public final void accept(Status status) {
        // A positive status counts as success; zero or a negative value is wrapped in a
        // StatusException and goes to the same failure callback as a network error.
        if (status.getStatus() > 0) {
          getScreen().onReportPaidSuccess();
        } else {
          getScreen().onReportPaidFailed(new StatusException(status));
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public final void accept(Throwable throwable) {
        UtilKt.logException(throwable);
        getScreen().onReportPaidFailed(throwable);
      }
    });
    getComposite().add(disposable);
  }
}
