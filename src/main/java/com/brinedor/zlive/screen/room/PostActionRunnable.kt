/*
 * Adapts a Kotlin function to Runnable, invoking it on run().
 */
package com.brinedor.zlive.screen.room

import kotlin.jvm.functions.Function0

class PostActionRunnable(private val postAction: Function0<*>) : Runnable {
    override fun run() {
        postAction.invoke()
    }

}
