/*
 * Draws a round clock face with a ring track, a gradient arc running clockwise from a start time
 * to an end time, and two drawable handles, and lets the user drag either handle or, when both are
 * enabled, drag elsewhere to turn both together. Times are stored as hours reduced modulo 12 or
 * 24, and their setters keep matching radian angles measured clockwise from twelve o'clock. Touch
 * handling works on those angles and writes back through the hour setters, which redraw.
 * ACTION_DOWN picks a handle and seeds lastAngle, ACTION_MOVE turns touch angles into deltas
 * through unwrapAngle, and each change reaches OnTimeChangedListener as an integer hour plus
 * minutes floored to five.
 */
package com.galmenia.sleeptracker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.galmenia.sleeptracker.R.styleable

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 带按钮可拖动的环形选择区域
 */
class ClockSlider(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Backing values for startHours and endHours, written only through those setters.
     */
    private var _startHours: Float = 0f
    private var _endHours: Float = 0f
    /**
     * Distance from the center to the middle of the ring stroke, set in onMeasure; ACTION_DOWN
     * places the handle hit targets at this distance.
     */
    private var radius: Float = 0f
    /**
     * 30 in 12-hour mode and 15 in 24-hour mode, set by the is24Hour setter; both hour setters and
     * radiansToHours scale by it.
     */
    private var degreesPerHour: Int = 0
    /**
     * Set on ACTION_DOWN when the press lands on a handle and cleared on ACTION_UP or
     * ACTION_CANCEL; DOWN returns right after setting one, so it never sets both.
     */
    private var draggingEnd: Boolean = false
    private var draggingStart: Boolean = false
    private var endEnabled: Boolean = false
    /**
     * Radians clockwise from twelve o'clock, the same frame touchAngle returns; after an hour
     * setter runs, each angle equals its hours times degreesPerHour, in radians.
     */
    private var endAngle: Float = 0f
    private var startEnabled: Boolean = false
    private var startAngle: Float = 0f
    /**
     * Touch angle of the previous event; unwrapAngle reads it to get the per-event delta and then
     * replaces it with the new touch angle, so it must be seeded on ACTION_DOWN before any move.
     */
    private var lastAngle: Float = 0f
    /**
     * Gates drawing of the handles, labels and colored arc, and all touch handling.
     */
    private var clockEnabled: Boolean = false
    private var listener: OnTimeChangedListener? = null
    private var startDrawable: Drawable? = null
    private var endDrawable: Drawable? = null
    var endHours: Float
        get() = _endHours
        set(value) {
            // Kotlin's % keeps the sign, so 26 in 24-hour mode becomes 2 while -1 stays -1.
            // Example: 14 in 12-hour mode stores 2 and endAngle becomes 2 * 30 = 60 degrees in
            // radians.
            _endHours = (value % (if (is24Hour) 24 else 12))
            endAngle = Math.toRadians((_endHours * degreesPerHour).toDouble()).toFloat()
            invalidate()
        }

    var startHours: Float
        get() = _startHours
        set(value) {
            // Same reduction as endHours, so startAngle never drifts from the stored hours.
            _startHours = (value % (if (is24Hour) 24 else 12))
            startAngle = Math.toRadians((_startHours * degreesPerHour).toDouble()).toFloat()
            invalidate()
        }

    /**
     * Setting the width updates halfBorderWidth and the stroke of the track and arc paints;
     * arcBounds and radius pick it up only on the next layout.
     */
    @Dimension
    private var borderWidth = 72f
        set(value) {
            field = value
            halfBorderWidth = value / 2
            borderPaint.strokeWidth = value
            progressPaint.strokeWidth = value
        }
    /**
     * Must be assigned before startHours and endHours, as init does, since their setters read the
     * modulus and the degreesPerHour derived here.
     */
    private var is24Hour = false
        set(value) {
            field = value
            degreesPerHour = if (value) 15 else 30
        }

    @Dimension
    private var metricTextSize = 130f
        set(value) {
            field = value
            fillPaint.textSize = value
        }
    @ColorInt
    private var borderColor = Color.LTGRAY
        set(value) {
            field = value
            borderPaint.color = value
        }
    @ColorInt
    private var borderTickColor = Color.LTGRAY
        set(value) {
            field = value
            borderPaint.color = value
            tickPaint.color = value
            tickSmallPaint.color = value
        }
    @ColorInt
    private var fillColor = -0x100
        set(value) {
            field = value
            fillPaint.color = value
        }
    @ColorInt
    private var tickTextColor = Color.BLACK
        set(value) {
            field = value
            textPaint.color = value
        }

    /**
     * startDrawable stays null until this setter runs; init assigns the property unconditionally,
     * so it always runs once.
     */
    @DrawableRes
    private var startIconResource: Int = android.R.drawable.btn_star_big_on
        set(value) {
            field = value
            startDrawable = ResourcesCompat.getDrawable(resources, value, context.theme)
        }
    @DrawableRes
    private var endIconResource: Int = android.R.drawable.btn_star_big_off
        set(value) {
            field = value
            endDrawable = ResourcesCompat.getDrawable(resources, value, context.theme)
        }
    private var timeFormat = 1

    /**
     * Square box inset by half the stroke, filled in onSizeChanged; both the track and the
     * progress arc are drawn in it.
     */
    private val arcBounds = RectF()
    private val textBounds = Rect()
    private val borderPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = borderWidth
        strokeCap = Paint.Cap.ROUND
    }

    private val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        strokeCap = Paint.Cap.ROUND
        // The view has no size yet, so this gradient is centered at the origin; onDraw replaces it
        // on every frame.
        shader = createSweepGradient(0f, 0f)
    }

    private val inactivePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        strokeCap = Paint.Cap.ROUND
        // Fully transparent, so with the clock disabled the arc is drawn but not seen.
        color = 0x00000000
    }

    private val tickPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = borderTickColor
        strokeWidth = 3f
        strokeCap = Paint.Cap.BUTT
    }

    private val tickSmallPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = borderTickColor
        strokeWidth = 1f
        strokeCap = Paint.Cap.BUTT
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = tickTextColor
        textSize = 36f
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = fillColor
        textSize = metricTextSize
    }

    /**
     * Declared after the paints and before init: Kotlin runs initializers in order, and the
     * setters called from init write to these paints and this field, so init must stay below all
     * of them.
     */
    @Dimension
    private var halfBorderWidth = borderWidth / 2

    init {
        val decimalFormat = DecimalFormat("##0.0hr")
        degreesPerHour = 30
        startEnabled = true
        endEnabled = true
        clockEnabled = true
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        // Values are read by index into the styleable array, so each index must follow the
        // attribute order of the declared ClockSlider styleable; every assignment below goes
        // through a setter, which also updates paints and drawables.
        val attributes = context.theme.obtainStyledAttributes(attrs, styleable.ClockSlider, 0, 0)
        borderWidth = attributes.getDimension(1, borderWidth)
        metricTextSize = attributes.getDimension(9, metricTextSize)
        borderColor = attributes.getColor(0, borderColor)
        fillColor = attributes.getColor(4, fillColor)
        tickTextColor = attributes.getColor(12, tickTextColor)
        startIconResource = attributes.getResourceId(11, startIconResource)
        endIconResource = attributes.getResourceId(3, endIconResource)
        startEnabled = attributes.getBoolean(7, startEnabled)
        endEnabled = attributes.getBoolean(6, endEnabled)
        // Read before the hour attributes so their setters use the right modulus and
        // degreesPerHour.
        is24Hour = attributes.getBoolean(5, is24Hour)
        startHours = attributes.getFloat(10, startHours)
        endHours = attributes.getFloat(2, endHours)
        // The stored index maps to a format number by format - 1: index 1 gives 2, and any index
        // outside 0..1 falls back to 1.
        val formatIndex = attributes.getInt(8, timeFormat - 1)
        var matchedFormat = 0
        for (format in intArrayOf(1, 2)) {
            if (format - 1 == formatIndex) {
                matchedFormat = format
                break
            }
        }
        timeFormat = if (matchedFormat != 0) matchedFormat else 1
        // The TypedArray is recycled only after the last read.
        attributes.recycle()
    }

    /**
     * Computed from the current size on each read; after onMeasure the view is square, so both
     * centers match.
     */
    private val centerY: Float get() = (height / 2.0).toFloat()
    private val centerX: Float get() = (width / 2.0).toFloat()

    /**
     * Returns the angle in radians clockwise from twelve o'clock. atan of dx over the upward dy is
     * right in the upper-right quarter; the lower half adds pi and the upper-left quarter adds 2
     * pi. Example: 10 px right of and 10 px below center gives atan(-1) + pi = 3 pi / 4, pointing
     * down-right.
     */
    fun touchAngle(x: Float, y: Float): Float {
        var atan = atan(((x - centerX) / (centerY - y)).toDouble()).toFloat()
        if (x > centerX && y > centerY || x < centerX && y > centerY) {
            atan += 3.1415927f
        } else if (x < centerX && y < centerY) {
            atan = (atan + 6.28318530717958647692).toFloat()
        }
        return atan
    }

    /**
     * Example: pi radians is 180 degrees, so 6 hours in 12-hour mode and 12 in 24-hour mode; the %
     * 360 maps a full turn back to 0.
     */
    fun radiansToHours(radians: Float): Float = ((Math.toDegrees(radians.toDouble()) % 360.0) / degreesPerHour).toFloat()

    /**
     * Builds the arc's three-color gradient around the view center for an arc from startDegrees to
     * endDegrees in canvas degrees. Stops at 0, half and all of the sweep fraction put the middle
     * color at the arc's midpoint and the last color at its end; the matrix turns the gradient's
     * zero to 10 degrees before the arc start. Example: -90 to 90 gives sweep 180, stops 0, 0.25
     * and 0.5, and a rotation of -100.
     */
    fun createSweepGradient(startDegrees: Float, endDegrees: Float): SweepGradient {
        val context = context
        val colors = listOf(
            ContextCompat.getColor(context, R.color.start_progress),
            ContextCompat.getColor(context, R.color.center_progress),
            ContextCompat.getColor(context, R.color.end_progress),
        ).toIntArray()
        var sweep = endDegrees - startDegrees
        // A negative difference means the arc passes the gradient's zero, so one turn is added:
        // 300 to 60 gives 120.
        if (sweep < 0.0f) {
            sweep += 360.0f
        }
        val gradient = SweepGradient(
            width / 2.0f, height / 2.0f, colors,
            floatArrayOf(0.0f, sweep / 720.0f, sweep / 360.0f)
        )
        val matrix = Matrix()
        matrix.preRotate(startDegrees - 10.0f, width / 2.0f, height / 2.0f)
        gradient.setLocalMatrix(matrix)
        return gradient
    }

    override fun onDraw(canvas: Canvas) {
        // Full ring track from twelve o'clock, drawn under the progress arc.
        canvas.drawArc(arcBounds, -90.0f, 360.0f, false, borderPaint)
        val degrees = degreesPerHour.toFloat()
        val startOffset = degrees * startHours
        val arcStart = startOffset + -90.0f
        val end = endHours
        val start = startHours
        // Clockwise sweep in degrees from start to end, adding one full dial when end is earlier.
        // Example in 12-hour mode: start 10 and end 2 give (12 + 2 - 10) * 30 = 120.
        val calculateArcDistance = if (end >= start) {
            (end - start) * degrees
        } else {
            ((if (is24Hour) 24f else 12f) + end - start) * degrees
        }
        abs(end * degrees + startOffset)
        // Rebuilt each frame so the gradient stops follow the current handle positions and view
        // size.
        progressPaint.shader = createSweepGradient(arcStart, calculateArcDistance + arcStart)
        val sweepStart = -90.0f + degreesPerHour * startHours
        val sweepEnd = endHours
        val sweepBegin = startHours
        // Same sweep as above; in that example the arc begins at -90 + 30 * 10 = 210 degrees.
        canvas.drawArc(
            arcBounds, sweepStart,
            ((if (sweepEnd >= sweepBegin) {
                sweepEnd
            } else {
                sweepEnd + (if (is24Hour) 24f else 12f)
            }) - sweepBegin) * degreesPerHour, false, (if (clockEnabled) progressPaint else inactivePaint)
        )
        // 0.017453292f converts degrees to radians
        if (clockEnabled) {
            // clampAngle assumes 30 degrees per hour, so 24-hour values are halved first: 18
            // becomes 9, the nine o'clock spot.
            startDrawable?.let { drawable ->
                val hours = if (is24Hour) startHours / 2 else startHours
                // Handle centers sit on the middle of the ring stroke; the bounds are a
                // borderWidth square around that point, and the sine is subtracted because screen
                // y grows downward. Example: hours 3 gives clampAngle 0, centering the handle at
                // (centerX + radiusX, centerY).
                val radiusX = centerX - borderWidth / 2
                val radiusY = centerY - borderWidth / 2
                drawable.setBounds(
                    (centerX - halfBorderWidth + radiusX * cos(clampAngle(hours) * 0.017453292f)).toInt(),
                    (centerY - halfBorderWidth - radiusY * sin(clampAngle(hours) * 0.017453292f)).toInt(),
                    (centerX + halfBorderWidth + radiusX * cos(clampAngle(hours) * 0.017453292f)).toInt(),
                    (centerY + halfBorderWidth - radiusY * sin(clampAngle(hours) * 0.017453292f)).toInt(),
                )
                drawable.draw(canvas)
                snapMinutes(this.startHours)
            }
        }
        if (clockEnabled) {
            endDrawable?.let { drawable ->
                val hours = if (is24Hour) endHours / 2 else endHours
                val radiusX = centerX - borderWidth / 2
                val radiusY = centerY - borderWidth / 2
                drawable.setBounds(
                    (centerX - halfBorderWidth + radiusX * cos(clampAngle(hours) * 0.017453292f)).toInt(),
                    (centerY - halfBorderWidth - radiusY * sin(clampAngle(hours) * 0.017453292f)).toInt(),
                    (centerX + halfBorderWidth + radiusX * cos(clampAngle(hours) * 0.017453292f)).toInt(),
                    (centerY + halfBorderWidth - radiusY * sin(clampAngle(hours) * 0.017453292f)).toInt(),
                )
                drawable.draw(canvas)
            }
        }
        // Twelve major ticks, each 25 px long, ending 15 px inside the ring's inner edge.
        for (hour in 0..11) {
            val position = hour.toFloat()
            val lineStartX = centerX + (centerX - borderWidth - 40.0f) * cos(clampAngle(position) * 0.017453292f)
            val lineStartY = centerY - (centerY - borderWidth - 40.0f) * sin(clampAngle(position) * 0.017453292f)
            canvas.drawLine(
                lineStartX,
                lineStartY,
                centerX + (centerX - borderWidth - 15.0f) * cos(clampAngle(position) * 0.017453292f),
                centerY - (centerY - borderWidth - 15.0f) * sin(clampAngle(position) * 0.017453292f),
                tickPaint
            )
            // Labels every third tick: 12, 3, 6, 9 in 12-hour mode and 0, 6, 12, 18 in 24-hour
            // mode.
            if (hour % 3 == 0 && clockEnabled) {
                var label = hour
                if (is24Hour) {
                    label *= 2
                } else if (label == 0) {
                    label = 12
                }
                val text = label.toString()
                val textX = centerX + (centerX - borderWidth - 40.0f - 15.0f - 15.0f) * cos(clampAngle(position) * 0.017453292f)
                val textY = centerY - (centerY - borderWidth - 40.0f - 15.0f - 15.0f) * sin(clampAngle(position) * 0.017453292f)
                // Subtracting the bounds' exact center puts the middle of the glyphs, not the
                // baseline start, on the label point.
                textPaint.getTextBounds(text, 0, text.length, textBounds)
                canvas.drawText(text, textX - textBounds.exactCenterX(), textY - textBounds.exactCenterY(), textPaint)
            }
        }
        // Minor ticks every 0.2 dial positions, that is 6 degrees apart and 10 px long. The
        // increment comes before drawing, so the first mark is at 0.2 and the last lands one step
        // after the final position that passes the check.
        val hourRange = 0..12
        var minorPosition = 0.0f
        while (minorPosition <= hourRange.last) {
            minorPosition += 0.2f
            val lineStartX = centerX + (centerX - borderWidth - 25.0f) * cos(clampAngle(minorPosition) * 0.017453292f)
            val lineStartY = centerY - (centerY - borderWidth - 25.0f) * sin(clampAngle(minorPosition) * 0.017453292f)
            canvas.drawLine(
                lineStartX,
                lineStartY,
                centerX + (centerX - borderWidth - 15.0f) * cos(clampAngle(minorPosition) * 0.017453292f),
                centerY - (centerY - borderWidth - 15.0f) * sin(clampAngle(minorPosition) * 0.017453292f),
                tickSmallPaint
            )
        }
        snapMinutes(startHours)
        snapMinutes(endHours)
    }

    /**
     * The smaller spec size becomes the side of a square, and radius is that side minus the
     * stroke, halved. Example: 600 by 800 with borderWidth 72 gives a 600 square and radius 264.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = MeasureSpec.getSize(heightMeasureSpec)
        val size2 = MeasureSpec.getSize(widthMeasureSpec)
        radius = (min(size, size2) - borderWidth) / 2
        setMeasuredDimension(min(size, size2), min(size, size2))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Insetting by half the stroke keeps the whole stroke inside the view.
        arcBounds.set(borderWidth / 2, borderWidth / 2, min(height, width) - borderWidth / 2, min(height, width) - borderWidth / 2)
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // While the clock is disabled, every event is refused.
        if (!clockEnabled) {
            return false
        }
        when (motionEvent.action and motionEvent.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Start drag: the touch's turn since the last event moves startAngle, the hour
                // setter reduces it and recomputes the angle, and the end handle may then be
                // pushed.
                if (draggingStart && isEnabled && startEnabled) {
                    val angle = touchAngle(motionEvent.x, motionEvent.y)
                    // unwrapAngle sets lastAngle to this touch, so later unwrapAngle calls in this
                    // event add no turn and only wrap into the range 0 to 2 pi.
                    startAngle = unwrapAngle(startAngle, angle)
                    startHours = radiansToHours(startAngle)
                    val start = startAngle
                    // gap is start minus end in radians; each band moves end to a fixed offset
                    // from start, and a gap outside every band leaves end alone. Example: start
                    // 1.0 and end 1.1 give gap -0.1, inside the band from -0.2618 to 0, so end
                    // becomes 1.2618.
                    val gap = start - endAngle
                    val gapDouble = gap.toDouble()
                    // keep the arc from start to end between 15° and 300°
                    if (gapDouble <= -5.235987755982989) {
                        endAngle = unwrapAngle((start + 5.235987755982989).toFloat(), angle)
                        endHours = radiansToHours(endAngle)
                    } else if (gapDouble >= -0.2617993877991494 && gap < 0.0f) {
                        endAngle = unwrapAngle((start + 0.2617993877991494).toFloat(), angle)
                        endHours = radiansToHours(endAngle)
                    } else if (0.0f <= gap && gapDouble <= 1.0471975511965976) {
                        endAngle = unwrapAngle((start - 1.0471975511965976).toFloat(), angle)
                        endHours = radiansToHours(endAngle)
                    } else if (gapDouble >= 6.021385919380436) {
                        endAngle = unwrapAngle((start + 0.2617993877991494).toFloat(), angle)
                        endHours = radiansToHours(endAngle)
                    }
                    // Both times are reported on every move, even when end was not pushed.
                    listener?.onStartTimeChanged(startHours.toInt(), snapMinutes(startHours))
                    listener?.onEndTimeChanged(endHours.toInt(), snapMinutes(endHours))
                    return true
                }
                // Mirror of the start drag: end follows the touch, and start is pushed by the same
                // bands, with offsets applied from end in the opposite direction.
                if (draggingEnd && isEnabled && endEnabled) {
                    val angle = touchAngle(motionEvent.x, motionEvent.y)
                    endAngle = unwrapAngle(endAngle, angle)
                    endHours = radiansToHours(endAngle)
                    val end = endAngle
                    // Same sign convention as the start drag, start minus end, so the bands match
                    // and only the pushed handle differs.
                    val gap = startAngle - end
                    val gapDouble = gap.toDouble()
                    // keep the arc from start to end between 15° and 300°
                    if (gapDouble <= -5.235987755982989) {
                        startAngle = unwrapAngle((end - 5.235987755982989).toFloat(), angle)
                        startHours = radiansToHours(startAngle)
                    } else if (gapDouble >= -0.2617993877991494 && gap < 0.0f) {
                        startAngle = unwrapAngle((end - 0.2617993877991494).toFloat(), angle)
                        startHours = radiansToHours(startAngle)
                    } else if (0.0f <= gap && gapDouble <= 1.0471975511965976) {
                        startAngle = unwrapAngle((end + 1.0471975511965976).toFloat(), angle)
                        startHours = radiansToHours(startAngle)
                    } else if (gapDouble >= 6.021385919380436) {
                        startAngle = unwrapAngle((end - 0.2617993877991494).toFloat(), angle)
                        startHours = radiansToHours(startAngle)
                    }
                    listener?.onStartTimeChanged(startHours.toInt(), snapMinutes(startHours))
                    listener?.onEndTimeChanged(endHours.toInt(), snapMinutes(endHours))
                    return true
                }
                // dragging elsewhere rotates both handles together
                if (!isEnabled || !startEnabled || !endEnabled) return true
                // Reached only when all three flags allow turning the whole dial; otherwise the
                // move was already consumed by returning true.
                val angle = touchAngle(motionEvent.x, motionEvent.y)
                val previousAngle = lastAngle
                // delta is the wrapped change of touch angle since the previous event; adding it
                // to both angles keeps their gap, and the following unwrapAngle calls only wrap
                // each angle since lastAngle already equals the touch.
                val delta = unwrapAngle(previousAngle, angle) - previousAngle
                startAngle += delta
                startAngle = unwrapAngle(startAngle, angle)
                startHours = radiansToHours(startAngle)
                endAngle += delta
                endAngle = unwrapAngle(endAngle, angle)
                endHours = radiansToHours(endAngle)
                listener?.onStartTimeChanged(startHours.toInt(), snapMinutes(startHours))
                listener?.onEndTimeChanged(endHours.toInt(), snapMinutes(endHours))
                return true
            }

            MotionEvent.ACTION_UP -> {
                // On release only the dragged handle is reported; a release with no handle dragged
                // counts as a click and returns false.
                if (draggingStart) {
                    draggingStart = false
                    listener?.onStartTimeChanged(startHours.toInt(), snapMinutes(startHours))
                    return true
                } else if (draggingEnd) {
                    draggingEnd = false
                    listener?.onEndTimeChanged(endHours.toInt(), snapMinutes(endHours))
                    return true
                } else {
                    super.performClick()
                    return false
                }
            }

            // Cancel drops any drag without notifying the listener.
            MotionEvent.ACTION_CANCEL -> {
                draggingStart = false
                draggingEnd = false
                return false
            }

            MotionEvent.ACTION_DOWN -> {
                val x = motionEvent.x
                val y = motionEvent.y
                val startHandleRadius = radius.toDouble()
                // Handle position from the clockwise-from-top angle uses sin for x and minus cos
                // for y; angle 0 gives (centerX, centerY - radius). A press within borderWidth of
                // it grabs the handle, and start is tested first, so it wins when both handles are
                // in reach.
                val startX = (centerX + sin(startAngle.toDouble()) * startHandleRadius).toFloat()
                val startY = (centerY - cos(startAngle.toDouble()) * startHandleRadius).toFloat()
                val startDx = x - startX
                val startDy = y - startY
                if (sqrt((startDy * startDy + startDx * startDx).toDouble()) < borderWidth.toDouble() && isEnabled && startEnabled) {
                    draggingStart = true
                    lastAngle = touchAngle(motionEvent.x, motionEvent.y)
                    // Keeps ancestors from intercepting the rest of the gesture while a handle is
                    // dragged.
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                val x2 = motionEvent.x
                val y2 = motionEvent.y
                val endHandleRadius = radius.toDouble()
                val endX = (centerX + sin(endAngle.toDouble()) * endHandleRadius).toFloat()
                val endY = (centerY - cos(endAngle.toDouble()) * endHandleRadius).toFloat()
                val endDx = x2 - endX
                val endDy = y2 - endY
                if (sqrt((endDy * endDy + endDx * endDx).toDouble()) < borderWidth.toDouble() && isEnabled && endEnabled) {
                    draggingEnd = true
                    lastAngle = touchAngle(motionEvent.x, motionEvent.y)
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                // A press off both handles still returns true so later moves arrive and turn both
                // handles, with lastAngle giving their first delta.
                lastAngle = touchAngle(motionEvent.x, motionEvent.y)
                return true
            }
        }
        return false
    }

    /**
     * Adds to angle the change from lastAngle to touch, then stores touch as lastAngle. A crossing
     * of twelve o'clock shifts lastAngle by one turn first. Example: lastAngle 6.11 and touch 0.17
     * make lastAngle about -0.17, so the delta is about 0.34, not -5.94; the result is then
     * wrapped into the range 0 to 2 pi.
     */
    fun unwrapAngle(angle: Float, touch: Float): Float {
        val previous = lastAngle
        if (previous > Math.toRadians(270.0) && touch < Math.toRadians(90.0)) {
            lastAngle = previous - 6.2831855f
        } else if (lastAngle < Math.toRadians(90.0) && touch > Math.toRadians(270.0)) {
            lastAngle += 6.2831855f
        }
        var result = (touch - lastAngle) + angle
        lastAngle = touch
        if (result > 6.28318530717958647692) {
            result -= 6.2831855f
        }
        return if (result < 0.0f) result + 6.2831855f else result
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setOnTimeChangedListener(listener: OnTimeChangedListener) {
        this.listener = listener
    }

    fun setEnable(enable: Boolean) {
        // Read in onDraw and onTouchEvent. A redraw is requested here, so the look changes at
        // once.
        clockEnabled = enable
        invalidate()
    }

    /**
     * This and setStartEnabled only gate touch handling and request no redraw.
     */
    fun setEndEnabled(enabled: Boolean) {
        endEnabled = enabled
    }

    fun setStartEnabled(enabled: Boolean) {
        startEnabled = enabled
    }

    private fun getBitmapDrawable() {}

    /**
     * hour is the integer part of the stored hours and minute comes from snapMinutes, so 7.3 hours
     * arrives as 7 and 15.
     */
    interface OnTimeChangedListener {
        fun onStartTimeChanged(hour: Int, minute: Int)
        fun onEndTimeChanged(hour: Int, minute: Int)
    }

    companion object {
        /**
         * Takes the minutes within the hour and floors them to a multiple of five by finding the
         * first step of 5 above them. Example: 7.3 hours gives 438 % 60 = 18, steps 5, 10, 15, 20,
         * and 18 < 20 returns 15. A negative minute leaves the range empty and is returned
         * unchanged.
         */
        @JvmStatic
        fun snapMinutes(hours: Float): Int {
            val minute = (hours * 60.0f % 60.0f).toInt()
            // round the minute down to a multiple of five
            for (step in 5..minute + 5 step 5) {
                if (minute < step) {
                    return step - 5
                }
            }
            return minute
        }

        /**
         * Turns a 12-hour dial position into canvas math degrees, counterclockwise from three
         * o'clock: 0 gives 90, 3 gives 0, 6 gives -90; callers convert with 0.017453292f and
         * subtract the sine from y.
         */
        @JvmStatic
        fun clampAngle(hours: Float): Float = (hours - 0) * -30.0f + 90.0f
    }
}
