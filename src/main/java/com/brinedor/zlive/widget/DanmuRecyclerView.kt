/*
 * A vertical list that follows newly added items to the bottom until the user drags it away. A
 * drag sets hasTouch. When scrolling settles after a drag, the list works out whether it is far
 * from the end, stores that as sticky and reports it to stickyListener. onDanmuAdded scrolls to
 * the last item only while neither flag is set, and scrollToBottom clears both before scrolling.
 */
package com.brinedor.zlive.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinedor.zlive.ext.smoothScrollToBottom

class DanmuRecyclerView @JvmOverloads constructor(context: Context) : ZRecyclerView(context) {
    private var sticky = false
    private var hasTouch = false
    var stickyListener: ((Boolean) -> Unit)? = null

    init {
        clipToPadding = false
        clipChildren = false
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
    }

    fun onDanmuAdded() {
        if (!sticky && !hasTouch) {
            smoothScrollToPosition((adapter?.itemCount ?: 0) - 1)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && hasTouch) {
            hasTouch = false
            // Despite its name, this holds the last visible position. With 50 items, a last
            // visible position of 47 is at most 48 and sets sticky, while 49 clears it.
            val firstVisible =
                (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val itemCount = adapter?.itemCount ?: 0
            sticky = firstVisible <= itemCount - SCROLL_THRESHOLD
            stickyListener?.invoke(sticky)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_MOVE) {
            hasTouch = true
        }
        return super.onTouchEvent(e)
    }

    fun scrollToBottom() {
        sticky = false
        hasTouch = false
        smoothScrollToBottom()
    }

    companion object {
        private const val SCROLL_THRESHOLD = 2   // item count
    }

}
