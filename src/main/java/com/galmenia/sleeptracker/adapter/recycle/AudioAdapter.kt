/*
 * Lists recorded audio rows and plays one recording at a time through a single MediaPlayer.
 * Binding and recycling keep playingHolder pointed at the row whose position equals index, and
 * updatePlayingView or updateNonPlayingView set that row's seek bar and play or pause icon. While
 * playing, SeekBarUpdater reposts itself every 100 ms on the seek bar to show progress as a
 * percentage. Completion calls completeMp3, and releaseMediaPlayer resets the row, frees the
 * player and clears index.
 */
package com.galmenia.sleeptracker.adapter.recycle

import android.media.MediaPlayer
import android.net.Uri

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.galmenia.sleeptracker.base.BaseRecyclerViewAdapter
import com.galmenia.sleeptracker.base.BaseViewHolder
import com.galmenia.sleeptracker.core.Cpc
import com.galmenia.sleeptracker.core.MTCore
import com.galmenia.sleeptracker.databinding.ItemAudioBinding

import app.ellatix.AudioEntity

import java.io.IOException

import app.ui.TimeUtils
import app.ui.ViewExtensions.setDebouncedClickListener

/**
 * Plays one recorded file at a time. index is the playing row's position, or -1 when none, and
 * mediaPlayer and playingHolder follow it.
 */
class AudioAdapter: BaseRecyclerViewAdapter<ItemAudioBinding, AudioEntity>() {
    var listener: OnAudioActionListener? = null

    internal var mediaPlayer: MediaPlayer? = null
    internal var playingHolder: AudioViewHolder? = null
    var index: Int = -1

    override fun createHolder(binding: ItemAudioBinding, viewType: Int): BaseViewHolder<ItemAudioBinding, AudioEntity> {
        return AudioViewHolder(binding)
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_audio
    fun stopPlayer() {
        releaseMediaPlayer()
    }

    /**
     * The playing row's pending seek-bar updates are removed before mediaPlayer becomes null.
     */
    fun releaseMediaPlayer() {
        playingHolder?.let { updateNonPlayingView(it) }
        mediaPlayer?.release()
        mediaPlayer = null
        index = -1
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ItemAudioBinding, AudioEntity>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Every holder comes from createHolder as an AudioViewHolder, so the casts hold; rebinding
        // the playing position attaches the new holder as playingHolder.
        if (position == index) {
            playingHolder = holder as AudioViewHolder
            updatePlayingView()
        } else {
            updateNonPlayingView(holder as AudioViewHolder)
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder<ItemAudioBinding, AudioEntity>) {
        super.onViewRecycled(holder)
        // When the playing row's view is recycled it is reset and dropped, so SeekBarUpdater stops
        // writing into a view that may be reused for another row.
        if (index == holder.adapterPosition && MTCore.isn() && Cpc.kp()) {
            playingHolder?.let { updateNonPlayingView(it) }
            playingHolder = null
        }
    }

    private val seekBarUpdater = SeekBarUpdater()
    inner class SeekBarUpdater : Runnable {
        override fun run() {
            val duration = mediaPlayer?.duration ?: 0
            var progressMillis = 0
            if (duration != 0) {
                // Progress is a whole percentage, e.g. 30,000 ms into 120,000 ms gives 3,000,000 /
                // 120,000 = 25; a zero duration, including no player, gives 0.
                progressMillis = ((mediaPlayer?.currentPosition ?: 0) * 100) / duration
            }
            playingHolder?.binding?.seekBar?.setCurrent(progressMillis)
            // The same seekBarUpdater instance is posted each time, so
            // removeCallbacks(seekBarUpdater) elsewhere stops the loop.
            playingHolder?.binding?.seekBar?.postDelayed(this, 100)
        }
    }

    internal fun updateNonPlayingView(holder: AudioViewHolder) {
        // Reset the progress and show the play icon
        holder.binding.seekBar.removeCallbacks(seekBarUpdater)
        holder.binding.run {
            // -1 is the value updatePlayingView also passes when the duration is 0.
            seekBar.setCurrent(-1)
            imgPlay.setImageResource(R.drawable.ic_play)
        }
    }

    internal fun updatePlayingView() {
        val duration = mediaPlayer?.duration ?: 0
        val progressMillis = if (duration == 0) -1 else ((mediaPlayer?.currentPosition ?: 0) * 100) / duration
        playingHolder?.binding?.seekBar?.setCurrent(progressMillis)
        // Update icon if playing
        if (mediaPlayer?.isPlaying == true && MTCore.isn() && Cpc.kp()) {
            playingHolder?.binding?.seekBar?.run {
                postDelayed(seekBarUpdater, 100)
            }
            playingHolder?.binding?.imgPlay?.setImageResource(R.drawable.ic_pause)
        } else {
            playingHolder?.binding?.seekBar?.removeCallbacks(seekBarUpdater)
            playingHolder?.binding?.imgPlay?.setImageResource(R.drawable.ic_play)
        }
    }

    fun completeMp3() {
        if (index >= 0) {
            getMData()[index].isInit = false
            val index1 = index
            // index is cleared before notifyItemChanged so the rebind sees a non-playing row and
            // draws the play icon.
            index = -1
            notifyItemChanged(index1)
        }
    }

    inner class AudioViewHolder(val binding: ItemAudioBinding) :
        BaseViewHolder<ItemAudioBinding, AudioEntity>(binding) {
        val adapter: AudioAdapter get() = this@AudioAdapter
        override fun populateData(position: Int, t: AudioEntity) {
            super.populateData(position, t)
            val isSelected = position == index
            binding.run {
                tvTime.text = TimeUtils.formatClock(t.time)
                seekBar.isEnabled = false
                imgPlay.setImageResource(if (isSelected) R.drawable.ic_pause else R.drawable.ic_play)

                // Plays the recorded file at the entity's path; the row menu downloads or deletes it.
                imgPlay.setDebouncedClickListener(action = AudioPlayAction(position, this@AudioAdapter, this@AudioViewHolder, t))
                imgMore.setDebouncedClickListener(action = AudioMenuAction(this@AudioViewHolder, position, t))
            }
        }
    }

    private fun playNewMediaPlayer(t: AudioEntity, holder: AudioViewHolder) {
        // prepare() runs synchronously; if it or setDataSource throws IOException, the assignment
        // never completes, mediaPlayer keeps its previous value and the entity is marked isInit.
        try {
            mediaPlayer = MediaPlayer().apply {
                setDataSource(holder.binding.root.context, Uri.parse(t.getAudioLinkLocal()))
                prepare()
                setOnCompletionListener {
                    completeMp3()
                }
                start()
            }
            notifyItemChanged(index)
        } catch (e: IOException) {
            t.isInit = true
        }
        updatePlayingView()
    }

    private fun AudioEntity.getAudioLinkLocal(): String {
        // Recorded sounds are files at the entity's path.
        return Uri.fromFile(java.io.File(path)).toString()
    }

    interface OnAudioActionListener{
        fun onDelete(audio: AudioEntity)
        fun onDownload(audio: AudioEntity)
    }

}
