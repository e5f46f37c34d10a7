/*
 * Describes one video quality choice for a Zhanqi stream. The Rate base type reads url, level and
 * des. The other fields (index, videoId, suffix, cookies, gid) are reachable only through the
 * extra final getters on this class.
 */
package com.brinedor.zlive.data.source.zhanqi;

import com.brinedor.zlive.data.source.model.Rate;
import com.brinedor.zlive.data.source.model.RateLevel;

/**
 * 直播视频清晰度
 */
public final class ZhanqiRate extends Rate {

    private final String url;
    private final RateLevel level;
    private final String des;
    private final int index;

    private final String videoId;
    private final String suffix;

    private final String cookies;
    private final String gid;

    /**
     * Stores all eight arguments unchanged and checks none of them, so any reference may be null.
     */
    public ZhanqiRate(String url, RateLevel level, String des, int index, String videoId,
                      String suffix, String cookies, String gid) {
        this.url = url;
        this.level = level;
        this.des = des;
        this.index = index;
        this.videoId = videoId;
        this.suffix = suffix;
        this.cookies = cookies;
        this.gid = gid;
    }

    public final String getCookies() {
        return cookies;
    }

    @Override
    public String getDes() {
        return des;
    }

    public final String getGid() {
        return gid;
    }

    /**
     * Returns the position value given by the caller; this class neither checks nor derives it.
     */
    public final int getIndex() {
        return index;
    }

    @Override
    public RateLevel getLevel() {
        return level;
    }

    public final String getSuffix() {
        return suffix;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public final String getVideoId() {
        return videoId;
    }
}
