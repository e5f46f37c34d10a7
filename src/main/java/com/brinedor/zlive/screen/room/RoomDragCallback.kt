/*
 * Forwards DragLayout gestures to RoomScreen. A rect change updates the room unless the screen is
 * closed, sliding down shrinks it, sliding up clears overdraw, dragging restores overdraw and
 * dismissal closes the room.
 */
package com.brinedor.zlive.screen.room

import android.graphics.Rect
import timber.log.Timber
import com.brinedor.zlive.widget.DragLayout

class RoomDragCallback(private val screen: RoomScreen) : DragLayout.Callback {
  override fun onRectChanged(rect: Rect) {
    // Once closed, the rect updates are dropped.
    if (screen.isClosed) return
    screen.updateRect(rect)
  }

  override fun onViewSlide(factor: Float) {
  }

  override fun onViewSlidedDown() {
    Timber.i("onViewSlidedDown")
    screen.shrinkRoom()
  }

  override fun onViewSlidedUp() {
    Timber.i("onViewSlidedUp")
    screen.clearOverDraw()
  }

  override fun onViewDragging() {
    Timber.v("onViewDragging")
    screen.restoreOverDraw()
  }

  override fun onViewDismissed() {
    Timber.i("onViewDismissed")
    screen.closeRoom()
  }

}
