/*
 * Runs the app's startup steps in a fixed order. execute first calls onCreate on every step, then,
 * timed under one cost label, executes in array order each step whose allowed check passes. find
 * returns the first step that is an instance of the given class.
 */
package com.brinedor.zlive.step

import com.brinedor.zlive.ZApp
import com.brinedor.zlive.ext.cost

object StepManager {
    private val STEPS = arrayOf(
            BuglyStep(),
            LogStep(),
            ConfigStep(),
            PrefStep(),
            MigrateStep(),
            AuthStep(),
            ComponentStep(),
            PreloadStep(),
            DebugStep(),
            PushStep(),
            AdStep()
    )

    fun execute() {
        val app = ZApp.get()
        STEPS.forEach { it.onCreate(app) }
        cost("execute all steps") {
            STEPS.forEach {
                if (it.allowed(app)) {
                    it.execute(app)
                }
            }
        }
    }

    fun <T: Step> find(clazz: Class<T>): T {
        return STEPS.find {
            clazz.isInstance(it)
        } as T
    }
}
