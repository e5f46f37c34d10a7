/*
 * Loads a given avatar URL into the fragment's avatar view on an idle pass of the message queue it
 * is added to. The image is fit-centred with corner radius O000000o.dip(context, 4) and a margin
 * of 0, the same styling as RoomFragmentAvatarIdleHandler but with the URL passed in directly.
 */
package com.brinedor.zlive.screen.room

import android.os.MessageQueue
import com.brinedor.zlive.GlideApp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import dagger.android.O000000o

class RoomFragmentShowRoomAvatarIdleHandler(
    private val avatarUrl: String,
    private val fragment: RoomFragment
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        GlideApp
            .with(fragment.act)
            .load(
                avatarUrl
            )
            .fitCenter()
            .transform(
                RoundedCornersTransformation(
                    O000000o.dip(
                        fragment.ui.avatar.context,
                        4
                    ),
                    0
                )
            )
            .into(fragment.ui.avatar)
        // Returning false unregisters the handler, so the image loads once per registration.
        return false
    }

}
