/*
 * Receives the result of a permission request and records it both as an AdPermission event and as
 * a log line. When permission is refused and the force_permission config flag is on, it shows a
 * long toast and opens the system details page for this app.
 */
package com.brinedor.zlive.screen.room

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import com.brinedor.zlive.Config
import com.brinedor.zlive.Config.INSTANCE as Config
import io.reactivex.functions.Consumer
import timber.log.Timber
import com.brinedor.zlive.R
import com.brinedor.zlive.util.event

internal class RoomFragmentPermissionConsumer(
    private val listener: RoomFragmentPermissionClickListener
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        // The granted value is sent as its string form, "true" or "false".
        event("AdPermission", mapOf("granted" to "$granted"))
        Timber.i("permission granted=$granted")
        // When permission is granted, or the flag is off, nothing more happens after logging.
        if (!granted && Config.bool("force_permission")) {
            Toast.makeText(
                listener.fragment.requireActivity(),
                R.string.msg_require_permission,
                Toast.LENGTH_LONG
            ).show()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = listener.fragment.run {
                    // A package: URI with the activity's package name points the settings screen
                    // at this app's own page.
                    Uri.parse("package:${act.packageName}")
                }
            }
            listener.fragment.run {
                startActivity(intent)
            }
        }
    }

}
