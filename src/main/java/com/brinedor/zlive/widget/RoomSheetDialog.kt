package com.brinedor.zlive.widget

import android.app.Activity
import android.content.res.Configuration
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brinedor.zlive.ext.expandBottomSheet
import com.brinedor.zlive.screen.room.RoomFragment

/**
 * The bottom sheet of the room's settings (rates, CDNs, danmu, keywords). Over a full-screen room
 * it keeps the system bars hidden: the window is shown unfocusable, takes the room's system UI
 * flags, and only then takes focus, so the bars do not flash in. In landscape the sheet opens
 * expanded, as its peek height would cover most of it.
 */
class RoomSheetDialog(
    private val activity: Activity,
    private val fragment: RoomFragment
) : BottomSheetDialog(activity) {

  override fun show() {
    val window = window
    if (window == null || !fragment.isFull) {
      super.show()
      return
    }
    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    super.show()
    window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
  }

  override fun onStart() {
    super.onStart()
    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      expandBottomSheet()
    }
  }
}
