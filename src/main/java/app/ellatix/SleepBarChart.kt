package app.ellatix

import com.github.mikephil.charting.data.BarEntry as ChartEntry

/**
 * A data point for a bar chart
 *
 * @property color the color
 * @property entry the chart entry
 */
data class SleepBarChart(val color: Int, val entry: ChartEntry)
