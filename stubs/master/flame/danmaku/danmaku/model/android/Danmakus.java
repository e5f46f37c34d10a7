// Stand-in for Danmakus of DanmakuFlameMaster (master.flame.danmaku): no package registry serves
// it. Written from the app's calls: a list of danmaku kept in time order.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();
    private final int sortType;
    private final boolean duplicateMergingEnabled;

    public Danmakus(int sortType, boolean duplicateMergingEnabled) {
        this.sortType = sortType;
        this.duplicateMergingEnabled = duplicateMergingEnabled;
    }

    @Override
    public Collection<BaseDanmaku> getCollection() {
        return items;
    }
}
