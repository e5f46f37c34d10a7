package com.brinedor.zlive.ext;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class NavExtKt {
   public static final void navToMarket(Context $this$navToMarket, String pkgId, String webUrl) {
      try {
         String GOOGLE_PLAY = "com.android.vending";
         Intent intent = $this$navToMarket.getPackageManager().getLaunchIntentForPackage(GOOGLE_PLAY);
         // Without the store app there is no launch intent, and the method returns without opening
         // anything, not even the web fallback.
         if(intent == null) {
            return;
         }

         intent.setComponent(new ComponentName(GOOGLE_PLAY, "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
         intent.setData(Uri.parse("market://details?id=" + pkgId));
         $this$navToMarket.startActivity(intent);
      } catch (Throwable e) {
         $this$navToMarket.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
         e.printStackTrace();
      }

   }
}
