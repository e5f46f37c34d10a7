/*
 * Saves the user's custom channel list. update prepares the list with sort values, and execute
 * sends it to the server for an active signed-in user or writes it to the local repository
 * otherwise. update must run before execute, because execute sends whatever list is held, and that
 * list is empty at first.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.Observable;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.ChannelRepository;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.db.CustomChannel;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.Status;
import com.brinedor.zlive.data.model.User;

import java.util.ArrayList;
import java.util.List;

public final class SaveCustomChannels extends Usecase<Status> {
    private final ChannelRepository db;
    private final ZLiveApi api;
    /**
     * Holds the prepared list: update replaces its contents and execute reads them.
     */
    private ArrayList<CustomChannel> channels;

    public SaveCustomChannels(ZLiveApi api, ChannelRepository db) {
        this.api = api;
        this.db = db;
        this.channels = new ArrayList<>();
    }

    @Override
    public Observable<Status> execute() {
        Auth auth = AuthManager.INSTANCE.getAuth();
        User user = auth != null ? auth.getUser() : null;
        boolean active = user != null && user.getActive();
        if (active) {
            return api.syncChannels(channels);
        }
        return db.updateAll(channels);
    }

    // Stores the channels in reverse order, each with a sort value counting up from 1
    public final void update(List<CustomChannel> channels) {
        // Clearing first makes each update replace the previous list instead of appending to it.
        this.channels.clear();
        int size = channels.size();
        int index = channels.size() - 1;
        if (index >= 0) {
            // Example: for [A, B, C], size is 3. Index 2 sets C to 1, index 1 sets B to 2 and
            // index 0 sets A to 3, so the held list becomes [C, B, A]. An empty input leaves index
            // at -1, and nothing is added. The passed channel objects are changed in place.
            do {
                CustomChannel channel = channels.get(index);
                channel.setSort(size - index);
                this.channels.add(channel);
            } while (--index >= 0);
        }
    }
}
