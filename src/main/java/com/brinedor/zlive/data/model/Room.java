/*
 * Makes the source-model room Parcelable. writeToParcel flattens its sixteen fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Booleans travel as ints, written as 1 for true and 0 for false.
 */
package com.brinedor.zlive.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Room extends com.brinedor.zlive.data.source.model.Room implements Parcelable {

  public static final Companion Companion = new Companion(null);


  public Room(String avatar, String channel, String cover, String crawlDate, String id, String uniqueUid, boolean live, String nick, String site, String tag, String title,
              String uid, String url, int watchCount, boolean streamFromServer, boolean playable) {
    super(avatar, channel, cover, crawlDate, id, uniqueUid, live, nick, site, tag, title, uid, url, watchCount, streamFromServer, playable);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(getAvatar());
    parcel.writeString(getChannel());
    parcel.writeString(getCover());
    parcel.writeString(getCrawlDate());
    parcel.writeString(getId());
    parcel.writeString(getUniqueUid());
    // The read side treats only 1 as true, so any other int would decode as false.
    parcel.writeInt(isLive() ? 1 : 0);
    parcel.writeString(getNick());
    parcel.writeString(getSite());
    parcel.writeString(getTag());
    parcel.writeString(getTitle());
    parcel.writeString(getUid());
    parcel.writeString(getUrl());
    parcel.writeInt(getWatchCount());
    parcel.writeInt(getStreamFromServer() ? 1 : 0);
    parcel.writeInt(getPlayable() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Java evaluates arguments left to right, so each read takes the next value written. The order
   * here must match writeToParcel exactly; swapping two lines on either side silently shifts every
   * later field.
   */
  public Room(Parcel parcel) {
    super(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), 1 == parcel.readInt()
        , parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), 1 == parcel.readInt(), 1 == parcel.readInt());
  }

  public static final Parcelable.Creator<Room> CREATOR = new Parcelable.Creator<Room>() {
    @Override
    public Room createFromParcel(Parcel source) {
      return new Room(source);
    }

    @Override
    public Room[] newArray(int size) {
      return new Room[size];
    }
  };

  /**
   * Holder with no state; the static Companion field is its only instance here.
   */
  public static final class Companion {
    private Companion() {
    }

    /**
     * Ignores its marker argument; the static field is built through it with null.
     */
    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
