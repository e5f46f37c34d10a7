/*
 * Zero-argument Kotlin function whose invoke reads the "mobile_agent" string from Config;
 * GlobalsKt's lazy delegate uses its single INSTANCE.
 */
package com.brinedor.zlive;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MobileAgentGetter extends Lambda<String> implements Function0<String> {
   public static final MobileAgentGetter INSTANCE = new MobileAgentGetter();

   @Override
   public final String invoke() {
      return Config.INSTANCE.string("mobile_agent");
   }

   MobileAgentGetter() {
      super(0);
   }
}
