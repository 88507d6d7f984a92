package com.galmenia.sleeptracker.ui.fragment

class UpdateRecordResultAction(private val fragment: JournalFragment) : () -> Unit {
    override fun invoke() {
        // Tells the week and month statistics, each listening under its mode, that records changed.
        fragment.setFragmentResult("key_update_record0")
        fragment.setFragmentResult("key_update_record1")
    }
}
