/*
 * Sends login and register requests through AuthManager and reports each result to the AuthScreen
 * given to the constructor. Each call wraps the request with RxExtKt.ioAsync and subscribes once.
 * The success or error is passed to the matching screen callback. The Disposable is then kept in
 * the composite from Presenter.
 */
package com.brinedor.zlive.screen.auth;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.di.scope.ActivityScope;
import com.brinedor.zlive.ext.RxExtKt;
import com.brinedor.zlive.screen.Presenter;

import java.io.IOException;
import java.util.Map;

@ActivityScope
public final class AuthPresenter extends Presenter<AuthScreen> {

    public AuthPresenter(AuthScreen screen) {
        super(screen);
    }

    /**
     * The params map goes to AuthManager unchanged. Each call starts a new request, so two quick
     * calls run two requests.
     */
    public final void login(Map<String, String> params) {
        Disposable disposable = RxExtKt.ioAsync(AuthManager.INSTANCE.login(params)).subscribe(new Consumer<Auth>() {
            @Override
            public void accept(Auth auth) {
                getScreen().onLoginSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) throws IOException {
                // The error is logged before the screen sees it. The consumer declares IOException
                // because onLoginFailed does.
                Timber.e(error, "login failed");
                getScreen().onLoginFailed(error);
            }
        });
        // Keeping the Disposable in the composite lets it be disposed along with the other
        // subscriptions held there.
        getComposite().add(disposable);
    }

    /**
     * Mirrors login, but calls AuthManager.register and the register callbacks.
     */
    public final void register(Map<String, String> params) {
        Disposable disposable = RxExtKt.ioAsync(AuthManager.INSTANCE.register(params)).subscribe(new Consumer<Auth>() {
            @Override
            public void accept(Auth auth) {
                getScreen().onRegisterSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) throws IOException {
                Timber.e(error, "register failed");
                getScreen().onRegisterFailed(error);
            }
        });
        getComposite().add(disposable);
    }
}
