package com.galmenia.sleeptracker.recorder

import android.content.Context
import android.content.Intent
import android.util.Pair
import app.monitor.Complex
import signal.AppUpdateManagerHolder
import java.util.Arrays
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * The sound analysis loop of the monitor service (task 1 of androidx.room.f_2, moved here): level in dB, snore
 * frequency by FFT, the sound classifier, and when a snippet starts and stops.
 */
class SoundAnalysisTask(val service: SleepMonitorService) : Runnable {
    // Loops on this thread until isActive turns false.
    override fun run() {
        val sleepMonitorService = service
        val processingQueue = sleepMonitorService.ringBuffer
        // One window is 16000 samples, the same count used below for the FFT bin width.
        val shortBuffer = ShortArray(16000)
        val inputBuffer = FloatArray(16000)
        // outputBuffer is sized from the service labels. Scoring later runs only when the
        // recognizer reports the same label count.
        val labelCount = sleepMonitorService.labels.size
        val outputBuffer = FloatArray(labelCount)
        val tfOutputNode = arrayOf("labels_softmax")
        val tfInputDims = intArrayOf(16000)

        while (sleepMonitorService.isActive) {
            // Copy the ring buffer in order, oldest sample first
            sleepMonitorService.bufferLock.lock()
            try {
                // ringWriteIndex is the next slot to write, so copying from it to the end
                // and then from 0 up to it gives oldest-first order. With index 4000, that
                // is 12000 samples and then 4000. The ring must not exceed 16000 samples.
                val splitPoint = processingQueue.size - sleepMonitorService.ringWriteIndex
                System.arraycopy(
                    processingQueue,
                    sleepMonitorService.ringWriteIndex,
                    shortBuffer,
                    0,
                    splitPoint
                )
                System.arraycopy(processingQueue, 0, shortBuffer, splitPoint, sleepMonitorService.ringWriteIndex)
            } finally {
                sleepMonitorService.bufferLock.unlock()
            }

            // Fill sample data for db
            val sampleTimestamp = System.currentTimeMillis()
            var totalSquaredAmplitude = 0.0
            for (j in 0 until 16000) {
                // Scales 16-bit samples to about -1..1. -32768 lands slightly below -1.
                val normalizedSample = shortBuffer[j] / 32767f
                inputBuffer[j] = normalizedSample
                totalSquaredAmplitude += normalizedSample * normalizedSample
            }
            // Converts RMS to dB with a +100 offset, and halving the RMS subtracts about 6
            // dB. Full-scale RMS 1 gives about 94. An all-zero window gives -Infinity.
            val rawDbLevel = 100 + log10(sqrt(totalSquaredAmplitude / 16000) / 2) * 20
            val loudness = rawDbLevel.toInt()

            // broadcast db
            if (loudness > 0) {
                sleepMonitorService.volumeAccumulator += loudness
                // Running mean of all positive levels, truncated by integer division.
                val volumeNoise = sleepMonitorService.volumeAccumulator / (++sleepMonitorService.volumeSampleCount)
                val sharedPreferences = sleepMonitorService.getSharedPreferences("app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android", Context.MODE_PRIVATE)
                sharedPreferences.edit().putInt("key_noise", volumeNoise).apply()
                val intent = Intent("com.action.update.voice")
                intent.putExtra("db", loudness)
                sleepMonitorService.sendBroadcast(intent)
            }

            // Levels outside 0..100, including -Infinity, never enter the window.
            if (!(rawDbLevel < 0.0) && !(rawDbLevel > 100.0)) {
                val totalDb = sleepMonitorService.currentVolume
                val dbMap = sleepMonitorService.dbMap
                var dbMapSize = dbMap.size
                dbMap.addLast(Pair(sampleTimestamp, rawDbLevel))
                // currentVolume is the window mean, so mean × old size rebuilds the sum
                // before the new level is added.
                var dbAverage = totalDb * dbMapSize + rawDbLevel

                // Keep only last 5 seconds of dB data.
                while (dbMap.first.first.toLong() < sampleTimestamp - 5000) {
                    dbAverage -= dbMap.removeFirst().second.toDouble()
                }

                dbMapSize = dbMap.size
                sleepMonitorService.currentVolume = dbAverage / dbMapSize
                // Share of recent levels within 5 dB of the average
                sleepMonitorService.dbMapAverage = 0.0
                for (pair in dbMap) {
                    if (sleepMonitorService.currentVolume - 5 < pair.second.toDouble() && pair.second.toDouble() < sleepMonitorService.currentVolume + 5) {
                        sleepMonitorService.dbMapAverage += 1.0
                    }
                }
                // dbMapAverage ends up as a fraction between 0 and 1.
                sleepMonitorService.dbMapAverage /= dbMap.size
            }

            // Periodic FFT: count frames whose dominant frequency lies in 80..640 Hz
            sleepMonitorService.sampleCounter++
            if (sleepMonitorService.sampleCounter > 25) {
                sleepMonitorService.sampleCounter = 0
                // Only the first 1024 samples, the oldest ones, are analysed.
                val fftBuffer = Array(1024) { i -> Complex(inputBuffer[i].toDouble(), 0.0) }
                val fft = AppUpdateManagerHolder.fft(fftBuffer)
                var dominantIndex = 0
                // On a tie in magnitude the lower bin index is kept.
                for (i in fft.indices) {
                    val currentComplex = fft[i]
                    val currentMag = Math.hypot(currentComplex.re, currentComplex.im)
                    val dominantComplex = fft[dominantIndex]
                    val dominantMag = Math.hypot(dominantComplex.re, dominantComplex.im)
                    if (currentMag > dominantMag) dominantIndex = i
                }
                // 16000 / 1024 is 15 in integer division, so bins are 15 Hz wide. Bins
                // 6..42 (90..630 Hz) count as in range.
                val estimatedFrequency = dominantIndex * (16000 / 1024)

                sleepMonitorService.spectralCounter++
                if (sleepMonitorService.spectralCounter == 6) {
                    sleepMonitorService.audioEnergy =
                        if (sleepMonitorService.snoringFrames > 4) 2
                        else if (sleepMonitorService.snoringFrames < 2) 0 else 1
                    sleepMonitorService.spectralCounter = 0
                    sleepMonitorService.snoringFrames = 0
                }
                if (estimatedFrequency in 80..640) {
                    sleepMonitorService.snoringFrames++
                }
            }

            // Sound classification with the TensorFlow model
            sleepMonitorService.inferenceInterface?.feed("decoded_sample_data:1", tfInputDims)
            sleepMonitorService.inferenceInterface?.feed("decoded_sample_data:0", inputBuffer, 16000L, 1L)
            sleepMonitorService.inferenceInterface?.run(tfOutputNode)
            sleepMonitorService.inferenceInterface?.fetch("labels_softmax", outputBuffer)

            // Average the scores over the recent window and check the top label
            val recognizer = sleepMonitorService.recognizer
            // null means no decision: no recognizer, a label count mismatch, or a
            // timestamp older than the first stored result.
            val soundResult: SilenceDetector.DetectionResult? =
                if (recognizer != null && labelCount == recognizer.labelCount) {
                    val previousResults = recognizer.previousResults
                    if (previousResults.isEmpty() || sampleTimestamp >= previousResults.first.first) {
                        val resultCount = previousResults.size
                        // Too soon after the last stored result, it reports not detected
                        // without storing anything.
                        if (resultCount > 1 && sampleTimestamp - previousResults.last.first < recognizer.minTimeBetweenSamplesMs) {
                            SilenceDetector.DetectionResult(false)
                        } else {
                            previousResults.addLast(Pair(sampleTimestamp, outputBuffer))
                            val averageWindowMs = recognizer.averageWindowMs
                            val windowStart = sampleTimestamp - averageWindowMs
                            while (previousResults.first.first < windowStart) {
                                previousResults.removeFirst()
                            }
                            val windowSpan = sampleTimestamp - previousResults.first.first
                            // Averages only once minimumCount earlier results exist and
                            // the window spans a quarter of averageWindowMs, e.g. 250 ms
                            // of a 1000 ms window.
                            if (resultCount >= recognizer.minimumCount && windowSpan >= averageWindowMs / 4L) {
                                val averageScores = FloatArray(labelCount)
                                for (pair in previousResults) {
                                    val scores = pair.second
                                    for (k in scores.indices) {
                                        averageScores[k] = scores[k] / resultCount + averageScores[k]
                                    }
                                }
                                val sortedScores = Array(labelCount) { k ->
                                    SilenceDetector.ScoredLabel(averageScores[k], k)
                                }
                                // sortedScores[0] is taken as the best label, so this
                                // relies on ScoredLabel sorting the highest score first.
                                Arrays.sort(sortedScores)
                                val topLabel = recognizer.labels[sortedScores[0].index]
                                val topScore = sortedScores[0].score
                                val previousTopLabelTime = recognizer.previousTopLabelTime
                                val timeSinceLastTop =
                                    if (recognizer.previousTopLabel != "_silence_" && previousTopLabelTime != Long.MIN_VALUE) {
                                        sampleTimestamp - previousTopLabelTime
                                    } else {
                                        Long.MAX_VALUE
                                    }
                                // Counts consecutive averages above 0.2, and any lower
                                // average resets it.
                                if (topScore > 0.2f) {
                                    recognizer.confidentStreak++
                                } else {
                                    recognizer.confidentStreak = 0
                                }
                                val detected =
                                    if (topScore > recognizer.detectionThreshold && timeSinceLastTop > recognizer.suppressionMs) {
                                        recognizer.previousTopLabel = topLabel
                                        recognizer.previousTopLabelTime = sampleTimestamp
                                        true
                                    } else {
                                        topScore > 0.2f && topLabel != "_silence_" && recognizer.confidentStreak > 1
                                    }
                                SilenceDetector.DetectionResult(detected)
                            } else {
                                SilenceDetector.DetectionResult(false)
                            }
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }

            if (soundResult != null) {
                // A quiet window average is below 45 dB. More than 15 such windows drop an
                // unfinished recording. silenceCount is not reset here.
                if (sleepMonitorService.currentVolume < 45) {
                    sleepMonitorService.silenceCount++
                    if (sleepMonitorService.chunkCount != 0 && sleepMonitorService.isSaving) {
                        if (sleepMonitorService.silenceCount > 15) {
                            sleepMonitorService.deleteShortRecording()
                            sleepMonitorService.isSaving = false
                            sleepMonitorService.chunkCount = 0
                        }
                    }
                } else if (!soundResult.flag) {
                    // Loud but nothing detected: 30 flat windows drop the unfinished
                    // recording.
                    sleepMonitorService.flatCount++
                    if (sleepMonitorService.flatCount >= 30) {
                        sleepMonitorService.deleteShortRecording()
                        sleepMonitorService.isSaving = false
                        sleepMonitorService.chunkCount = 0
                    }
                } else if (sleepMonitorService.dbMapAverage > 0.7 && sleepMonitorService.currentVolume < 75) {
                    if (sleepMonitorService.audioEnergy == 2) {
                        sleepMonitorService.beginSegment()
                    } else if (sleepMonitorService.audioEnergy == 1) {
                        sleepMonitorService.beginSegment()
                    } else {
                        sleepMonitorService.flatCount++
                        if (sleepMonitorService.flatCount >= 30) {
                            sleepMonitorService.deleteShortRecording()
                            sleepMonitorService.isSaving = false
                            sleepMonitorService.chunkCount = 0
                        }
                    }
                } else {
                    sleepMonitorService.beginSegment()
                }
            }

            // Interrupts are swallowed, so only isActive ends the loop.
            try { Thread.sleep(30) } catch (ignored: InterruptedException) {}
        }
    }
}
