/*
 * Static lookups for the APK channel and the uuid held by AuthManager.
 */
package com.brinedor.zlive.data;

import androidx.annotation.Keep;

import com.brinedor.zlive.ApkChannelReader;
import com.brinedor.zlive.ZApp;

@Keep
public class AppIdentity {
  public static String getChannel(){
    String channel = ApkChannelReader.getChannel(ZApp.get());
    // A null from the reader becomes "", so callers never receive null.
    return channel==null?"":channel;
  }

  public static String getUuid(){
    return AuthManager.INSTANCE.getUuid();
  }
}
