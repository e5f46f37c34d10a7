package com.brinedor.zlive.screen.room

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import kotlin.jvm.functions.Function0
import timber.log.Timber as Logger2

class PostActionTransitionListener(private val postAction: Function0<*>) :
    TransitionListenerAdapter() {
    /**
     * The action waits for the transition to end so it runs after the animated layout change, and
     * its result is ignored.
     */
    override fun onTransitionEnd(transition: Transition) {
        Logger2.i("onTransitionEnd")
        postAction()
    }

}
