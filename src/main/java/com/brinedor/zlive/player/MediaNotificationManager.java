/*
 * A BroadcastReceiver in which onReceive and buildNotification both have empty bodies, so neither
 * call has any effect.
 */
package com.brinedor.zlive.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MediaNotificationManager extends BroadcastReceiver {
   public void onReceive(Context context, Intent intent) {
   }

   public final void buildNotification() {
   }
}
