/*
 * Drives the account screen. It listens for auth events to redraw the current user. It turns each
 * profile change into an AuthManager call run through RxExtKt.ioAsync, then reports the success or
 * failure back to the screen. Every subscription it makes is added to the composite from the
 * Presenter base, so that composite controls how long they live.
 */
package com.brinedor.zlive.screen.account;

import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.data.model.User;
import com.brinedor.zlive.di.scope.ActivityScope;
import com.brinedor.zlive.event.AuthEvent;
import com.brinedor.zlive.event.RxBus;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.Presenter;

import java.io.File;
import java.io.IOException;
import java.util.Map;

@ActivityScope
public final class AccountPresenter extends Presenter<AccountScreen> {
  public AccountPresenter(AccountScreen screen) {
    super(screen);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Disposable disposable;
    // The event's contents are ignored, and each AuthEvent just triggers a fresh read of
    // AuthManager's user. Switching to the main thread lets the screen touch views, and a null
    // user is skipped rather than shown.
    disposable = RxBus.INSTANCE.register(AuthEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<AuthEvent>() {
          @Override public void accept(AuthEvent authEvent) {
            User user = AuthManager.INSTANCE.user();
            if (user != null) {
              getScreen().showUser(user);
            }
          }
        });
    getComposite().add(disposable);
  }

  /**
   * Nothing is delivered to the screen here; any visible update has to arrive through the
   * AuthEvent subscription made in onCreate.
   */
  @Override public void refresh() {
    super.refresh();
    AuthManager.INSTANCE.refreshUser();
  }

  /**
   * The params map goes to AuthManager unchanged, so the caller decides the keys. Success reports
   * only that the call worked and does not pass on the returned Auth; errors are logged first and
   * then handed to the screen.
   */
  public final void resetPwd(Map<String, String> params) {
    Disposable disposable = RxExtKt.ioAsync(AuthManager.INSTANCE.resetPwd(params))
        .subscribe(new Consumer<Auth>() {
          @Override public void accept(Auth auth) {
            getScreen().onResetPwdSuccess();
          }
        }, new Consumer<Throwable>() {
          // The throws clause is needed because the screen's failure callback may throw
          // IOException, and Consumer.accept allows checked exceptions.
          @Override public void accept(Throwable throwable) throws IOException {
            Timber.e(throwable, "reset pwd failed");
            getScreen().onResetPwdFailed(throwable);
          }
        });
    getComposite().add(disposable);
  }

  /**
   * Same shape as resetPwd, but the result is a Status and the nick callbacks are used.
   */
  public final void resetNick(Map<String, String> params) {
    Disposable disposable = RxExtKt.ioAsync(AuthManager.INSTANCE.resetNick(params))
        .subscribe(new Consumer<Status>() {
          @Override public void accept(Status status) {
            getScreen().onResetNickSuccess();
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws IOException {
            Timber.e(throwable, "reset nick failed");
            getScreen().onResetNickFailed(throwable);
          }
        });
    getComposite().add(disposable);
  }

  public final void resetEmail(Map<String, String> params) {
    Disposable disposable = RxExtKt.ioAsync(AuthManager.INSTANCE.resetEmail(params))
        .subscribe(new Consumer<Status>() {
          @Override public void accept(Status status) {
            getScreen().onResetEmailSuccess();
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws IOException {
            Timber.e(throwable, "reset email failed");
            getScreen().onResetEmailFailed(throwable);
          }
        });
    getComposite().add(disposable);
  }

  /**
   * The path is logged before the request, so a null file throws NullPointerException here, before
   * AuthManager is called.
   */
  public final void resetAvatar(File avatarFile) {
    Timber.i("resetAvatar: file=" + avatarFile.getAbsolutePath());
    Disposable disposable = RxExtKt.ioAsync(AuthManager.INSTANCE.resetAvatar(avatarFile))
        .subscribe(new Consumer<Status>() {
          @Override public void accept(Status status) {
            getScreen().onResetAvatarSuccess();
          }
        }, new Consumer<Throwable>() {
          // There is no throws clause here, matching onResetAvatarFailed, which declares none.
          @Override public void accept(Throwable throwable) {
            Timber.e(throwable, "reset avatar failed");
            getScreen().onResetAvatarFailed(throwable);
          }
        });
    getComposite().add(disposable);
  }
}
