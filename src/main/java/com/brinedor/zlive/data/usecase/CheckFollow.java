/*
 * Answers whether the given room is followed. For an active logged-in user it asks the remote API,
 * using the room's unique uid. In every other case, including a null auth or a null user, it
 * checks the local anchor repository for the room.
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

public final class CheckFollow extends Usecase<Boolean> {
    @Override
    public Observable<Boolean> execute() {
        boolean active;
        Auth auth = AuthManager.INSTANCE.getAuth();
        if (auth != null) {
            User user = auth.getUser();
            if (user != null) {
                active = user.getActive();
            } else {
                active = false;
            }
        } else {
            active = false;
        }
        if (active) {
            return this.api.isFollow(this.room.getUniqueUid())
                    .map(new Function<Status, Boolean>() {
                        @Override
                        public final Boolean apply(Status status) {
                            // Any non-zero status counts as followed: a status of 1 gives true,
                            // and 0 gives false.
                            return status.getStatus() != 0;
                        }
                    });
        }
        // The local answer is whatever Boolean Observable the repository emits for this room
        // object.
        return this.db.exists(this.room);
    }

    private final Room room;
    private final ZLiveApi api;
    private AnchorRepository db;

    public CheckFollow(ZLiveApi zLiveApi, Room room, AnchorRepository anchorRepository) {
        super();
        this.api = zLiveApi;
        this.room = room;
        this.db = anchorRepository;
    }
}
