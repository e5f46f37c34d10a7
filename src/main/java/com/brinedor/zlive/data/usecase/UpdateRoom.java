/*
 * Sends an update for the room of anchor aid, carrying only the optional fields that were set
 * before execute.
 */
package com.brinedor.zlive.data.usecase;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Room;

import java.util.HashMap;
import java.util.Map;

public final class UpdateRoom extends Usecase<Room> {
  public String aid;
  private Boolean isLive;
  private String avatar;
  private final ZLiveApi api;

  public UpdateRoom(ZLiveApi api) {
    this.api = api;
  }

  @Override public Observable<Room> execute() {
    // Unset fields stay out of the map; e.g. setLive(true) with no avatar sends just
    // is_live="true".
    Map<String, String> map = new HashMap<>();
    if (isLive != null) {
      map.put("is_live", String.valueOf(isLive));
    }
    if (avatar != null) {
      map.put("avatar", avatar);
    }
    // aid must be set before execute, else Kotlin's uninitialized-property exception is thrown and
    // the throw null below is never reached.
    if (aid == null) {
      Intrinsics.throwUninitializedPropertyAccessException("aid");
      throw null;
    }
    return api.updateRoom(aid, map);
  }

  /**
   * Same guard as execute: reading aid before setAid throws.
   */
  public final String getAid() {
    if (aid == null) {
      Intrinsics.throwUninitializedPropertyAccessException("aid");
      throw null;
    }
    return aid;
  }

  public final String getAvatar() {
    return avatar;
  }

  public final Boolean isLive() {
    return isLive;
  }

  public final void setAid(String aid) {
    this.aid = aid;
  }

  public final void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public final void setLive(Boolean live) {
    this.isLive = live;
  }
}
