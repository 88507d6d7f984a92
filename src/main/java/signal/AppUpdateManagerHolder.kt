package signal

import app.monitor.Complex
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * The FFT that the sound analysis calls.
 */
object AppUpdateManagerHolder {
    /**
     * Radix-2 Cooley-Tukey transform; the length must be a power of two (the analysis passes 1024 samples).
     */
    @JvmStatic
    fun fft(x: Array<Complex>): Array<Complex> {
        val n = x.size
        if (n == 1) return arrayOf(x[0])
        val even = fft(Array(n / 2) { x[2 * it] })
        val odd = fft(Array(n / 2) { x[2 * it + 1] })
        val y = arrayOfNulls<Complex>(n)
        for (k in 0 until n / 2) {
            val angle = -2 * PI * k / n
            val t = Complex(cos(angle), sin(angle)) * odd[k]
            y[k] = even[k] + t
            y[k + n / 2] = even[k] - t
        }
        return y.requireNoNulls()
    }
}
