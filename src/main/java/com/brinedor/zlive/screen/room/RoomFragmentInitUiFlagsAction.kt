/*
 * A no-argument action that calls initUiFlags on the consumer's fragment.
 */
package com.brinedor.zlive.screen.room

internal class RoomFragmentInitUiFlagsAction(private val consumer: RoomFragmentClickPipConsumer) :
    (() -> Unit) {
    override fun invoke() {
        consumer.fragment.initUiFlags()
    }

}
