/*
 * Transition listener that, when a transition ends, logs it and then invokes the given function;
 * the adapter leaves all other callbacks empty.
 */
package com.brinedor.zlive.screen.room

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import kotlin.jvm.functions.Function0
import timber.log.Timber
class PostActionTransitionListener(private val postAction: Function0<*>) :
    TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        Timber.i("onTransitionEnd")
        postAction()
    }

}
