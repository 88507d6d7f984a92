package com.galmenia.sleeptracker.ui.fragment

class UpdateRecordResultAction(private val fragment: JournalFragment) : () -> Unit {
    override fun invoke() {
        // Tells listeners under "key_update_record" that records changed.
        fragment.setFragmentResult("key_update_record")
    }
}
