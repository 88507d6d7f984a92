package com.galmenia.sleeptracker.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.SleepEntity
import com.github.mikephil.charting.charts.BarLineChartBase
import com.galmenia.sleeptracker.room.db.DataBaseManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {
    @After
    fun tearDown() {
        DataBaseManager.instance?.close()
        DataBaseManager.instance = null
        stopKoin()
    }

    private fun at(y: Int, m: Int, d: Int, h: Int, min: Int = 0): Long =
        Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, min) }.timeInMillis

    /** A night of [hours] from [start], stored through the DAO. */
    private fun night(start: Long, hours: Double, noise: Int = 40, debt: Long = -1L) = runBlocking {
        GlobalContext.get().get<DataBaseManager>().sleepDao().insertSleep(
            SleepEntity(startSleep = start, wakeUp = start + (hours * 3_600_000).toLong(), noise = noise, sleepDebt = debt))
    }

    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Runs the main looper (and the clock) until [check] holds; the view models query on IO threads. */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!check() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun loaded(f: StatisticsFragment) = waitUntil { f.viewModel.lstEntity.value!!.isNotEmpty() }

    private fun statistics(type: Int) = StatisticsFragment().apply { arguments = bundleOf("key_statistic_type" to type) }

    /** The page shown by [pager]. */
    private fun page(pager: ViewPager2): View =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView

    private fun View.maxMinAvg() = listOf(R.id.tvMax, R.id.tvMin, R.id.tvAvg).map { findViewById<TextView>(it).text.toString() }

    private fun View.entries() = findViewById<BarLineChartBase<*>>(R.id.chart).data.dataSets[0].entryCount

    @Test
    fun weekWithThreeNightsFillsTheFourChartsWithMaxMinAverage() {
        night(at(2026, 3, 2, 23), 8.0, noise = 40, debt = -1_800_000L)
        night(at(2026, 3, 4, 22, 30), 8.0, noise = 55, debt = 900_000L)
        night(at(2026, 3, 6, 0, 30), 7.5, noise = 45)
        val f = statistics(0)
        host(f)
        loaded(f)

        assertEquals("Mar 01 - Mar 07", f.binding.tvMonth.text.toString())
        // 00:30 counts as after 23:00: it is the latest bed time and lifts the average.
        val bed = page(f.binding.pagerBedTime)
        assertEquals(listOf("00:30", "22:30", "23:20"), bed.maxMinAvg())
        assertEquals(3, bed.entries())
        assertEquals(listOf("8h 0m", "7h 30m", "7h 50m"), page(f.binding.pagerDuration).maxMinAvg())
        assertEquals(listOf("55 dB", "40 dB", "46 dB"), page(f.binding.pagerNoise).maxMinAvg())
        // The third night was stored without a plan (-1): no debt.
        val debt = page(f.binding.pagerDebt)
        assertEquals(listOf("15m", "- 30m", "- 7m"), debt.maxMinAvg())
        assertEquals(2, debt.entries())
    }
}
