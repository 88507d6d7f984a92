// Stand-in: the Android LAME wrapper (com.naman14 androidlame), not served. It hands on to the served pure-Java
// LAME port de.sciss:jump3r, so real MP3 frames come out. Only the members the recorder calls.
package com.naman14.androidlame;

import de.sciss.jump3r.lowlevel.LameEncoder;
import javax.sound.sampled.AudioFormat;
import lame.LameConfig;

public class AndroidLame {
    private final LameEncoder encoder;
    private final int channels;

    public AndroidLame(LameConfig config) {
        channels = config.channels;
        AudioFormat pcm = new AudioFormat(config.inSampleRate, 16, channels, true, false);
        encoder = new LameEncoder(pcm, config.bitRate, channels == 1 ? LameEncoder.CHANNEL_MODE_MONO
                : LameEncoder.CHANNEL_MODE_JOINT_STEREO, LameEncoder.QUALITY_MIDDLE, false);
    }

    /** Encodes the first samples of each channel (16-bit PCM) into mp3Buffer; returns the MP3 byte count. */
    public synchronized int encode(short[] left, short[] right, int samples, byte[] mp3Buffer) {
        byte[] pcm = new byte[samples * channels * 2];
        for (int i = 0, b = 0; i < samples; i++) {
            for (int c = 0; c < channels; c++) {
                short s = c == 0 ? left[i] : right[i];
                pcm[b++] = (byte) s;
                pcm[b++] = (byte) (s >> 8);
            }
        }
        int written = 0;
        int step = encoder.getPCMBufferSize();
        for (int off = 0; off < pcm.length; off += step) {
            byte[] out = new byte[encoder.getMP3BufferSize()];
            int n = encoder.encodeBuffer(pcm, off, Math.min(step, pcm.length - off), out);
            System.arraycopy(out, 0, mp3Buffer, written, n);
            written += n;
        }
        return written;
    }

    public synchronized void close() {
        encoder.close();
    }
}
