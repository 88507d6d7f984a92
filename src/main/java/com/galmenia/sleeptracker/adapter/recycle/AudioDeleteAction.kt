/*
 * Delete-entry click action: it tells the adapter's listener, closes the popup, and then removes
 * the audio from the adapter.
 */
package com.galmenia.sleeptracker.adapter.recycle

import app.ellatix.AudioEntity
import android.widget.PopupWindow

class AudioDeleteAction(private val adapter: AudioAdapter, private val audio: AudioEntity, private val window: PopupWindow) : () -> Unit {
    override fun invoke() {
        adapter.listener?.onDelete(audio)
        window.dismiss()
        adapter.remove(audio)
    }

}
