/*
 * Toggles playback for a recording row. A tap on the row already at adapter.index pauses or
 * resumes the current player. A tap on another row resets the previous row's view, releases the
 * old player and builds a fresh one for the new file. The playing view is refreshed at the end
 * unless preparing fails.
 */
package com.galmenia.sleeptracker.adapter.recycle

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import app.listener.MediaCompletionListener
import app.ellatix.AudioEntity
import java.io.File

class AudioPlayAction(private val position: Int, private val adapter: AudioAdapter, private val holder: AudioAdapter.AudioViewHolder, private val audio: AudioEntity) : () -> Unit {
    override fun invoke() {
        // On the same row the index stays unchanged, so only the play state flips.
        if (position == adapter.index) {
            if (adapter.mediaPlayer?.isPlaying == true) {
                adapter.mediaPlayer?.pause()
            } else {
                adapter.mediaPlayer?.start()
            }
        } else {
            adapter.index = position
            // A player exists only after some row has been played, so the first tap skips the
            // release.
            if (adapter.mediaPlayer != null) {
                adapter.playingHolder?.let {
                    adapter.updateNonPlayingView(it)
                }
                adapter.mediaPlayer?.release()
            }
            adapter.playingHolder = holder
            // The new player belongs to the adapter that owns the holder
            val holderAdapter = holder.adapter
            holderAdapter.mediaPlayer = MediaPlayer()
            // When this check is false, the new player is left without a data source and is never
            // started.
            if ((audio.discardIfTooSmall())) {
                try {
                    val uri = Uri.fromFile(File(audio.path))
                    holderAdapter.mediaPlayer?.setDataSource(holder.context, uri)
                    holderAdapter.mediaPlayer?.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    holderAdapter.mediaPlayer?.prepare()
                    holderAdapter.mediaPlayer?.setOnCompletionListener(MediaCompletionListener(holderAdapter))
                    holderAdapter.mediaPlayer?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    holderAdapter.mediaPlayer?.release()
                    holderAdapter.mediaPlayer = null
                    adapter.playingHolder = null
                    adapter.updateNonPlayingView(holder)
                    return
                }
            }
        }
        adapter.updatePlayingView()
    }
}
