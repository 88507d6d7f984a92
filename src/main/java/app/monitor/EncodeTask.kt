/*
 * Encodes the service's latest samples to MP3 and appends the bytes to its current recording file,
 * printing and swallowing any error.
 */
package app.monitor

import com.galmenia.sleeptracker.recorder.SleepMonitorService
import com.naman14.androidlame.AndroidLame
import java.io.File
import java.io.FileOutputStream

class EncodeTask(
    val androidLame: AndroidLame,
    val service: SleepMonitorService,
    val samples: Int,
    val mp3Buffer: ByteArray
) : Runnable {
    override fun run() {
        val running = SleepMonitorService.isRunning
        try {
            // Both channels are fed from the same mono buffer
            val encodedSize = androidLame.encode(
                service.lastSamples,
                service.lastSamples,
                samples,
                mp3Buffer
            )
            // Appending writes only the encodedSize bytes, not the whole buffer; use closes the
            // stream each run.
            FileOutputStream(File(service.currentFilePath), true).use { it.write(mp3Buffer, 0, encodedSize) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
