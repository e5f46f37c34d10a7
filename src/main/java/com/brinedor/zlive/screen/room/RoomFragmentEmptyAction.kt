/*
 * A no-argument function object whose body does nothing.
 */
package com.brinedor.zlive.screen.room

internal object RoomFragmentEmptyAction : () -> Unit {
    override fun invoke() {
    }

}
