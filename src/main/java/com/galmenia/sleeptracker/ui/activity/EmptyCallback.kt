/*
 * Shared callback that does nothing when invoked; usable wherever () -> Unit is required.
 */
package com.galmenia.sleeptracker.ui.activity

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
