/*
 * Calls the API's watch endpoint for the given aid, fetching the API from the app component on
 * each execute.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.model.Status;

public final class WatchRoom extends Usecase<Status> {
  private final String aid;

  public WatchRoom(String aid) {
    this.aid = aid;
  }

  @Override public Observable<Status> execute() {
    return ZApp.Companion.component()
        .api()
        .watch(aid);
  }
}
