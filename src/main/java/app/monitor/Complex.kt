package app.monitor

/**
 * A complex number, as the sound analysis hands its samples to the FFT and reads the bins back.
 */
class Complex(val re: Double, val im: Double) {
    operator fun plus(other: Complex) = Complex(re + other.re, im + other.im)

    operator fun minus(other: Complex) = Complex(re - other.re, im - other.im)

    operator fun times(other: Complex) = Complex(re * other.re - im * other.im, re * other.im + im * other.re)
}
