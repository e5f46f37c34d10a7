/*
 * For each emitted user session, saves it through UserRepository, then starts a new server config
 * fetch through AppConfig.refresh.
 */
package com.brinedor.zlive.data;

import com.brinedor.zlive.AppConfig;
import io.reactivex.functions.Consumer;
import com.brinedor.zlive.UserSession;

final class ConfigRefreshConsumer<T> implements Consumer {
    public static final ConfigRefreshConsumer INSTANCE = new ConfigRefreshConsumer();

    @Override
    public void accept(Object obj) {
        UserSession userSession = (UserSession) obj;
        UserRepository.saveSession(UserRepository.INSTANCE, userSession);
        AppConfig.INSTANCE.refresh();
    }
}
