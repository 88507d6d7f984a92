/*
 * Marker click action that passes the bound mood code to the adapter's onClick.
 */
package com.galmenia.sleeptracker.adapter.recycle

class MoodClickAction(private val adapter: MoodAdapter, private val mood: Int) : () -> Unit {
    override fun invoke() {
        adapter.onClick.invoke(mood)
    }

}
