/*
 * Moves the journal pager back to page 0, then calls deleteEntity with UpdateRecordResultAction as
 * its callback.
 */
package com.galmenia.sleeptracker.ui.fragment

class DeleteAllAction(private val fragment: JournalFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.currentItemViewPage = 0
        fragment.viewModel.deleteEntity(UpdateRecordResultAction(fragment))
    }
}
