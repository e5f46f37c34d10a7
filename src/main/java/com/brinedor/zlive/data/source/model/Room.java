/*
 * Holds one live room as Gson maps it from JSON keys through SerializedName. Every field has a
 * getter, but only avatar, id, site and the live flag have setters, so the rest stay fixed once
 * built. The second constructor fills in defaults chosen by a bit mask, then delegates to the full
 * constructor.
 */
package com.brinedor.zlive.data.source.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Room {
  @SerializedName("avatar")
  private String avatar;
  @SerializedName("channel")
  private final String channel;
  @SerializedName("cover")
  private final String cover;
  @SerializedName("crawl_date")
  private final String crawlDate;
  @SerializedName("id")
  private String id;
  @SerializedName("is_live")
  private boolean isLive;
  @SerializedName("nick")
  private final String nick;
  @SerializedName("playable")
  private final boolean playable;
  @SerializedName("site")
  private String site;
  @SerializedName("stream_from_server")
  private final boolean streamFromServer;
  @SerializedName("tag")
  private final String tag;
  @SerializedName("title")
  private final String title;
  @SerializedName("uid")
  private final String uid;
  @SerializedName("unique_uid")
  private final String uniqueUid;
  @SerializedName("url")
  private final String url;
  @SerializedName("watch_count")
  private final int watchCount;

  /**
   * Parameter order differs from field order: uniqueUid comes right after id, and streamFromServer
   * comes before playable.
   */
  public Room(String avatar, String channel, String cover, String crawlDate, String id,
      String uniqueUid, boolean isLive, String nick, String site, String tag,
      String title, String uid, String url, int watchCount, boolean streamFromServer,
      boolean playable) {
    this.avatar = avatar;
    this.channel = channel;
    this.cover = cover;
    this.crawlDate = crawlDate;
    this.id = id;
    this.uniqueUid = uniqueUid;
    this.isLive = isLive;
    this.nick = nick;
    this.site = site;
    this.tag = tag;
    this.title = title;
    this.uid = uid;
    this.url = url;
    this.watchCount = watchCount;
    this.streamFromServer = streamFromServer;
    this.playable = playable;
  }

  // Arguments whose bit is set in defaultsMask are replaced by their default values.
  public Room(String avatar, String channel, String cover, String crawlDate, String id,
      String uniqueUid, boolean isLive, String nick, String site, String tag,
      String title, String uid, String url, int watchCount, boolean streamFromServer,
      boolean playable, int defaultsMask, DefaultConstructorMarker marker) {
    // Each bit selects one argument in parameter order, but 0x40 is skipped, so isLive always
    // passes through unchanged. Strings default to "", watchCount to 0, streamFromServer to false
    // and playable to true. For example, mask 0x8012 gives channel "", id "" and playable true.
    this((defaultsMask & 1) != 0 ? "" : avatar, (defaultsMask & 2) != 0 ? "" : channel,
        (defaultsMask & 4) != 0 ? "" : cover, (defaultsMask & 8) != 0 ? "" : crawlDate,
        (defaultsMask & 0x10) != 0 ? "" : id, (defaultsMask & 0x20) != 0 ? "" : uniqueUid, isLive,
        (defaultsMask & 0x80) != 0 ? "" : nick, (defaultsMask & 0x100) != 0 ? "" : site,
        (defaultsMask & 0x200) != 0 ? "" : tag, (defaultsMask & 0x400) != 0 ? "" : title,
        (defaultsMask & 0x800) != 0 ? "" : uid, (defaultsMask & 0x1000) != 0 ? "" : url,
        (defaultsMask & 0x2000) != 0 ? 0 : watchCount,
        (defaultsMask & 0x4000) != 0 ? false : streamFromServer,
        (defaultsMask & 0x8000) != 0 ? true : playable);
  }

  /**
   * Returns the same value as getUniqueUid.
   */
  public final String getAid() {
    return this.uniqueUid;
  }

  public final String getAvatar() {
    return this.avatar;
  }

  public final String getChannel() {
    return this.channel;
  }

  public final String getCover() {
    return this.cover;
  }

  public final String getCrawlDate() {
    return this.crawlDate;
  }

  public final String getId() {
    return this.id;
  }

  public final String getNick() {
    return this.nick;
  }

  public final boolean getPlayable() {
    return this.playable;
  }

  public final String getSite() {
    return this.site;
  }

  public final boolean getStreamFromServer() {
    return this.streamFromServer;
  }

  public final String getTag() {
    return this.tag;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getUid() {
    return this.uid;
  }

  public final String getUniqueUid() {
    return this.uniqueUid;
  }

  public final String getUrl() {
    return this.url;
  }

  public final int getWatchCount() {
    return this.watchCount;
  }

  public final boolean isLive() {
    return this.isLive;
  }

  public final void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  /**
   * LongzhuSource.videoInfo reads getId at subscribe time, so a change here alters which room a
   * later subscription requests.
   */
  public final void setId(String id) {
    this.id = id;
  }

  public final void setLive(boolean isLive) {
    this.isLive = isLive;
  }

  public final void setSite(String site) {
    this.site = site;
  }
}
