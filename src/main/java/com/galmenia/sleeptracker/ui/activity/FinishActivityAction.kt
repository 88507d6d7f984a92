/*
 * Lets a SleepActivity be passed as a callback that finishes it.
 */
package com.galmenia.sleeptracker.ui.activity

class FinishActivityAction(
    private val activity: SleepActivity,
) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
