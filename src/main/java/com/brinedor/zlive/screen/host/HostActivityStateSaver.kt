/*
 * Saves HostActivity's checkedId into the state bundle under "CheckedId" and reads it back on
 * restore, using a helper named after this class and no custom bundlers.
 */
package com.brinedor.zlive.screen.host

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `HostActivity$$StateSaver`<T : HostActivity> : Injector.Object<T>() {
  override fun save(target: T, state: Bundle?) {
    HELPER.putInt(state, "CheckedId", target.checkedId)
  }

  override fun restore(target: T, state: Bundle?) {
    target.checkedId = HELPER.getInt(state, "CheckedId")
  }

  companion object {
    private val BUNDLERS = HashMap<String, Bundler<*>>()

    private val HELPER = InjectionHelper("com.brinedor.zlive.screen.host.HostActivity\$\$StateSaver", BUNDLERS)
  }
}
