/*
 * Follows the anchor of a room. An active signed-in user follows through the server, anyone else
 * gets a local database record, and both paths report a Status.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.data.model.User;

public final class FollowAnchor extends Usecase<Status> {

    private final ZLiveApi api;

    /**
     * Room whose unique uid is sent to the server, or which is stored whole in the local
     * repository.
     */
    private final Room room;

    private AnchorRepository db;

    public FollowAnchor(ZLiveApi api, Room room, AnchorRepository db) {
        this.api = api;
        this.room = room;
        this.db = db;
    }

    @Override
    public Observable<Status> execute() {
        // No auth, no user, or an inactive user all count as not active and take the local path.
        Auth auth = AuthManager.INSTANCE.getAuth();
        User user = auth != null ? auth.getUser() : null;
        boolean active = user != null && user.getActive();
        if (active) {
            return api.follow(room.getUniqueUid());

        }

        // Without an active account the follow is only stored locally
        return db.add(room)
                .map(new Function() {
                    // Bridge for the raw Function: it casts the stored database record, a
                    // different type from this class despite the shared name, and calls the typed
                    // overload.
                    @Override
                    public Object apply(Object o) {
                        return apply((com.brinedor.zlive.data.db.FollowAnchor) o);
                    }

                    // Any successful local insert is reported as Status(1); the returned record
                    // itself is not inspected.
                    public final Status apply(com.brinedor.zlive.data.db.FollowAnchor anchor) {
                        return new Status(1);
                    }
                });


    }
}
