package com.brinedor.zlive.data;

import com.brinedor.zlive.AppConfig;
import com.brinedor.zlive.ResultConsumer;
import com.brinedor.zlive.UserSession;

final class ConfigRefreshConsumer<T> implements ResultConsumer {
    public static final ConfigRefreshConsumer INSTANCE = new ConfigRefreshConsumer();

    @Override
    public void accept(Object obj) {
        // The session is saved before the server config is refetched.
        UserSession userSession = (UserSession) obj;
        UserRepository.saveSession(UserRepository.INSTANCE, userSession);
        AppConfig.INSTANCE.refresh();
    }
}
