/*
 * Dagger module for the prefer dialog. The dialog fragment serves as its own PreferScreen, and the
 * room list use case is chosen from the login state and the saved prefer source; both providers
 * are annotated @PreferScope.
 */
package com.brinedor.zlive.screen.prefer;

import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.Prefs;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.User;
import com.brinedor.zlive.data.usecase.FetchHistoryRooms;
import com.brinedor.zlive.data.usecase.QueryFollowRooms;

public final class PreferFragmentModule {
    @PreferScope
    public final PreferScreen provideScreen(PreferDialogFragment dialogFragment) {
        return dialogFragment;
    }

    @PreferScope
    public final PageUsecase<Room> provideUsecase(AnchorRepository repository) {
        ZLiveApi api = ZApp.Companion.component().api();
        boolean active = true;
        String source = Prefs.INSTANCE.getPreferSource().get();
        Auth auth = AuthManager.INSTANCE.getAuth();
        User user = auth != null ? auth.getUser() : null;
        // The history use case is chosen only for a logged-in, active user whose saved source is
        // not "follow". For example, an active user with source "history" gets FetchHistoryRooms,
        // while no auth, an inactive user, or source "follow" gets QueryFollowRooms. A null source
        // does not equal "follow".
        if (!(user != null ? user.getActive() : false) || Intrinsics.areEqual(source, "follow")) {
            active = false;
        }
        if (active) {
            return new FetchHistoryRooms();
        }
        return new QueryFollowRooms(repository, api);
    }
}
