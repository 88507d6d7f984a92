package app.listener

import android.media.MediaPlayer
import com.galmenia.sleeptracker.adapter.recycle.AudioAdapter

/**
 * Releases the adapter's media player when playback completes.
 */
class MediaCompletionListener(
    val audioAdapter: AudioAdapter
) : MediaPlayer.OnCompletionListener {
    /**
     * The player passed in is ignored. The adapter releases the player it holds itself.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        val adapter = audioAdapter
        adapter.releaseMediaPlayer()
    }
}
