// Stand-in for IDanmakus of DanmakuFlameMaster (master.flame.danmaku): no package registry serves
// it. Written from the app's calls: a set of danmaku, as a parser hands it over.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    Collection<BaseDanmaku> getCollection();
}
