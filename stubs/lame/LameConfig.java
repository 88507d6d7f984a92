// Stand-in: the settings builder of the Android LAME wrapper (com.naman14 androidlame), not served. Only the
// members the recorder sets; AndroidLame (stubs/com/naman14/androidlame) reads them.
package lame;

public class LameConfig {
    public int inSampleRate = 44100;
    public int outSampleRate = 0;
    public int channels = 2;
    public int bitRate = 128;
}
