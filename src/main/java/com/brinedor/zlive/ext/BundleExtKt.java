/*
 * Checks that a Bundle of extras exists and holds required keys, logging every entry through
 * Timber before throwing IllegalArgumentException when a check fails. Both key checks call nonNull
 * first, so a null Bundle fails with its own message before any key lookup.
 */
package com.brinedor.zlive.ext;

import android.os.Bundle;

import timber.log.Timber;

public final class BundleExtKt {
   public static final void require(Bundle $this$require, String key) {
      nonNull($this$require);
      if(!$this$require.containsKey(key)) {
         dump($this$require);
         throw new IllegalArgumentException("extras require [" + key + ']');
      }
   }

   public static final void requireAny(Bundle $this$requireAny, String key, String key2) {
      nonNull($this$requireAny);
      // Passes when either key is present and fails only when both are missing.
      if(!$this$requireAny.containsKey(key) && !$this$requireAny.containsKey(key2)) {
         dump($this$requireAny);
         throw new IllegalArgumentException("extras require key anyone in [" + key + ", " + key2 + ']');
      }
   }

   public static final void dump(Bundle $this$dump) {
      for(String key : $this$dump.keySet()) {
         Object value = $this$dump.get(key);
         // A null value is swapped for an empty string so getClass() has an object to call; such
         // entries then log as java.lang.String.
         if(value == null) {
            value = "";
         }

         Timber.i("%s %s (%s)", key, value, value.getClass().getName());
      }

   }

   public static final void nonNull(Bundle $this$nonNull) {
      if($this$nonNull == null) {
         throw new IllegalArgumentException("extras should not be null");
      }
   }
}
