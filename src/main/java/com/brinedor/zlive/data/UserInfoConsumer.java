/*
 * Puts fresh user info into the current session and saves that session; with no session the info
 * is dropped and nothing is saved.
 */
package com.brinedor.zlive.data;

import io.reactivex.functions.Consumer;
import com.brinedor.zlive.UserInfo;
import com.brinedor.zlive.UserSession;

final class UserInfoConsumer<T> implements Consumer {
    public static final UserInfoConsumer INSTANCE = new UserInfoConsumer();

    @Override
    public void accept(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        UserSession session = UserRepository.INSTANCE.getSession();
        if (session != null) {
            session.setUser(userInfo);
        }
        // The session is fetched again before saving and is saved only when present.
        UserSession session2 = UserRepository.INSTANCE.getSession();
        if (session2 != null) {
            UserRepository.saveSession(UserRepository.INSTANCE, session2);
        }
    }
}
