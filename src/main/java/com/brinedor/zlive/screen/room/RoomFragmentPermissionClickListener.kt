/*
 * On a dialog button press, requests the stored permissions through RxPermissions bound to the
 * fragment's activity and hands the result to RoomFragmentPermissionConsumer.
 */
package com.brinedor.zlive.screen.room

import android.content.DialogInterface
import com.tbruyelle.rxpermissions2.RxPermissions

internal class RoomFragmentPermissionClickListener(
    val fragment: RoomFragment,
    private val permissions: Array<String>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // This local name shadows the field, so the field is read below as this.permissions.
        val permissions = RxPermissions(fragment.act)
        permissions
            .request(*this.permissions)
            .subscribe(RoomFragmentPermissionConsumer(this))
    }

}
