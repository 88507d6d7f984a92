/*
 * Row click action that hands the row's sleep record to the date adapter's onClick callback.
 */
package com.galmenia.sleeptracker.adapter.recycle

import app.ellatix.SleepEntity

class DateClickAction(private val adapter: DateAdapter, private val sleepEntity: SleepEntity) : () -> Unit {
    override fun invoke() {
        adapter.onClick.invoke(sleepEntity)
    }

}
