/*
 * Callbacks used by the auth views and AuthPresenter: request outcomes, click forwarding and
 * switching between login and register.
 */
package com.brinedor.zlive.screen.auth;

import com.brinedor.zlive.screen.Screen;

import java.io.IOException;

public interface AuthScreen extends Screen {

    void hideKeyword();

    /**
     * The failure callbacks may throw IOException, so AuthPresenter's error consumers declare it
     * too.
     */
    void onLoginFailed(Throwable throwable) throws IOException;

    void onLoginSuccess();

    void onRegisterFailed(Throwable throwable) throws IOException;

    void onRegisterSuccess();

    void switchToLogin();

    void switchToRegister();

    void onClickRegister();

    void onClickRecovery();

    void onClickLogin();

    /**
     * onRefreshing here ignores its arguments and does nothing.
     */
    public static final class DefaultImpls {
        public static void onRefreshing(AuthScreen $this, boolean isRefreshing) {
        }
    }
}
