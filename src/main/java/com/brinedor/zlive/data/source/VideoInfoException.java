package com.brinedor.zlive.data.source;

import com.brinedor.zlive.data.source.model.Room;

/**
 * Wraps a failed video-info fetch with the room it was for, so the logged report names the site
 * and room.
 */
public final class VideoInfoException extends Exception {

  public VideoInfoException(Room room, Throwable cause) {
    super("video info failed: site=" + room.getSite() + ", id=" + room.getId(), cause);
  }
}
