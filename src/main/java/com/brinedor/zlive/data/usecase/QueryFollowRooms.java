/*
 * Lists rooms of followed anchors one page at a time, optionally filtered by online state. An
 * active signed-in user gets them straight from the server. Otherwise the anchors followed locally
 * are loaded from the repository, their unique uids are joined into one comma-separated string,
 * and the server turns those uids into rooms for the requested page.
 */
package com.brinedor.zlive.data.usecase;

import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import com.brinedor.zlive.data.AnchorRepository;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.PageUsecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.Page;
import com.brinedor.zlive.data.model.Room;
import com.brinedor.zlive.data.model.User;

import java.util.List;
import java.util.Map;

public final class QueryFollowRooms extends PageUsecase<Room> {
    private final AnchorRepository repository;
    /**
     * Nullable filter set by the caller before execute. It is passed as is to both server
     * requests.
     */
    private Boolean online;
    private final ZLiveApi api;

    public QueryFollowRooms(AnchorRepository repository, ZLiveApi api) {
        this.repository = repository;
        this.api = api;
    }

    @Override
    public void buildParams(Map<String, String> params) {
        // String.valueOf writes the Boolean as its text form under the "online" key.
        params.put("online", String.valueOf(online));
    }

    @Override
    public Observable<Page<Room>> execute() {
        Auth auth = AuthManager.INSTANCE.getAuth();
        User user = auth != null ? auth.getUser() : null;
        boolean active = user != null && user.getActive();
        if (active) {
            return api.followingRooms(getOnline(), getPage(), getPerPage());
        }
        // Without an active account the followed anchors come from the local database
        return repository.loadAll()
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return apply((List) o);
                    }

                    public final Observable<Page<Room>> apply(List<com.brinedor.zlive.data.db.FollowAnchor> anchors) {
                        StringBuilder sb = new StringBuilder();
                        int nextIndex = 0;

                        // For example, anchors with uids a, b and c give "a,b,c". An empty list
                        // gives an empty string, which is still sent.
                        for (Object e : anchors) {
                            int index = nextIndex++;
                            // The counter turns negative only after int overflow, that is, with
                            // more than Integer.MAX_VALUE anchors; an index overflow error is then
                            // thrown instead of continuing.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            com.brinedor.zlive.data.db.FollowAnchor anchor = (com.brinedor.zlive.data.db.FollowAnchor) e;
                            // A comma goes before every uid except the first, so the string has no
                            // trailing separator.
                            if (index > 0) {
                                sb.append(',');
                            }

                            sb.append(anchor.getUniqueUid());
                        }
                        // Paging is done by the server after it gets the uid string, so the whole
                        // local uid list is sent for every page.
                        return api
                                .roomsByUids(getOnline(), sb.toString(),
                                        getPage(), getPerPage());
                    }
                }, false, Integer.MAX_VALUE);
    }

    public final Boolean getOnline() {
        return online;
    }

    public final void setOnline(Boolean online) {
        this.online = online;
    }
}
