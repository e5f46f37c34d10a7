/*
 * Handles a ClickPIP event by logging it and calling stretchRoom with false and an action that
 * calls initUiFlags on the same fragment.
 */
package com.brinedor.zlive.screen.room

import io.reactivex.functions.Consumer
import timber.log.Timber
import com.brinedor.zlive.event.ClickPIP

internal class RoomFragmentClickPipConsumer(val fragment: RoomFragment) : Consumer<ClickPIP> {
    override fun accept(it: ClickPIP) {
        Timber.i("receive ClickPIP event")
        fragment.stretchRoom(false, RoomFragmentInitUiFlagsAction(this))
    }

}
