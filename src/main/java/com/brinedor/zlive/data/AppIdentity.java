package com.brinedor.zlive.data;

import androidx.annotation.Keep;

import com.leon.channel.helper.ChannelReaderUtil;
import com.brinedor.zlive.ZApp;

@Keep
public class AppIdentity {
  public static String getChannel(){
    String channel = ChannelReaderUtil.getChannel(ZApp.get());
    // A missing channel becomes an empty string, so callers never receive null.
    return channel==null?"":channel;
  }

  public static String getUuid(){
    return AuthManager.INSTANCE.getUuid();
  }
}
