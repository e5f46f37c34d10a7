/*
 * Uploads the user's followed anchors and custom channels to the server. Both repositories are
 * loaded, merged into one SyncData holding each anchor's unique uid plus the channel list, and
 * that payload is sent through the API, whose Status reaches the subscriber.
 */
package com.brinedor.zlive.data.usecase;

import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.db.FollowAnchor;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.data.model.SyncData;

import java.util.ArrayList;
import java.util.List;

public final class SyncToCloud extends Usecase<Status> {

  private final ZLiveApi api;
  private final AnchorRepository anchorDB;
  private final ChannelRepository channelDB;

  public SyncToCloud(ZLiveApi api,
      AnchorRepository anchorDB,
      ChannelRepository channelDB) {
    this.api = api;
    this.anchorDB = anchorDB;
    this.channelDB = channelDB;
  }

  @Override public Observable<Status> execute() {
    // zip pairs emissions by position, so a payload is built only after both loads have emitted.
    // flatMap then starts one sync call per payload, without delaying errors and with no
    // concurrency limit.
    return Observable.zip(anchorDB.loadAll(),
        channelDB.loadAll(),
        (anchors, customChannels) -> {
          // Presizes to the anchor count when anchors is a collection, else to 10.
          List<String> aids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(anchors, 10));
          for (FollowAnchor item : anchors) {
            aids.add(item.getUniqueUid());
          }
          return new SyncData(aids, customChannels);
        }
    ).flatMap(syncData -> api.sync(syncData), false, Integer.MAX_VALUE);
  }
}
