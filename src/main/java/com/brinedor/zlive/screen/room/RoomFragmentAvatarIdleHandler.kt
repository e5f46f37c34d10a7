/*
 * Loads the anchor's avatar into the room fragment's avatar view on an idle pass of the message
 * queue it is added to, fit-centred with rounded corners. RoomFragmentVideoInfoRunnable adds it
 * after filling in the rate and CDN buttons.
 */
package com.brinedor.zlive.screen.room

import android.os.MessageQueue
import com.brinedor.zlive.GlideApp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.brinedor.zlive.data.source.model.Anchor
import dagger.android.O000000o

internal class RoomFragmentAvatarIdleHandler(
    private val anchor: Anchor,
    private val holder: RoomFragmentVideoInfoRunnable
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        GlideApp
            .with(holder.fragment.act)
            .load(anchor.avatar)
            .fitCenter()
            .transform(
                RoundedCornersTransformation(
                    O000000o.dip(holder.fragment.ui.avatar.context, 4),
                    0
                )
            )
            .into(holder.fragment.ui.avatar)
        // Returning false removes this handler after one run, so each registration loads the image
        // once.
        return false
    }

}
