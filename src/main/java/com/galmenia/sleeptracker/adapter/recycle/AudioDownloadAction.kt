/*
 * Download-entry click action: it passes the audio to the adapter's listener, if one is set, and
 * then closes the popup.
 */
package com.galmenia.sleeptracker.adapter.recycle

import app.ellatix.AudioEntity
import android.widget.PopupWindow

class AudioDownloadAction(private val adapter: AudioAdapter, private val audio: AudioEntity, private val window: PopupWindow) : () -> Unit {
    override fun invoke() {
        adapter.listener?.onDownload(audio)
        window.dismiss()
    }

}
