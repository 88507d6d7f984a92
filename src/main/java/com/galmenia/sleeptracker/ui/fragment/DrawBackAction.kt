/*
 * Function object that, when invoked, sends the given DrawFragment back through its onBack.
 */
package com.galmenia.sleeptracker.ui.fragment

class DrawBackAction(private val fragment: DrawFragment) : () -> Unit {
    override fun invoke() {
        fragment.onBack()
    }
}
