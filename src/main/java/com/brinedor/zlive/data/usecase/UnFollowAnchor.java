/*
 * Unfollows a room's anchor: an active signed-in user is unfollowed on the server, anyone else has
 * the room removed from the local repository.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.Observable;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.Status;

public final class UnFollowAnchor extends Usecase<Status> {
  private final ZLiveApi api;
  private final Room room;
  private AnchorRepository db;

  public UnFollowAnchor(ZLiveApi api, Room room, AnchorRepository db) {
    this.api = api;
    this.room = room;
    this.db = db;
  }

  @Override public Observable<Status> execute() {
    // Missing auth or user counts as inactive, so the local path is taken.
    boolean isActiveUser = false;
    Auth auth = AuthManager.INSTANCE.getAuth();
    if (auth != null && auth.getUser() != null) {
      isActiveUser = auth.getUser().getActive();
    }
    // The map binds only to the local branch, turning its result into Status(1) so both branches
    // emit Status.
    return isActiveUser ?
        api.unFollow(room.getUniqueUid())
        : db.remove(room)
        .map(binder -> new Status(1));
  }
}
