/*
 * Robolectric tests of StatisticsFragment in week (argument 0) and month (argument 1) mode, and of
 * the jump to it from ReportFragment's journal. Nights go straight into the Room DAO taken from
 * the running Koin container. The fragment is then hosted in a bare AppCompatActivity, and
 * waitUntil pumps the main looper until its view model has loaded them. Assertions read the max,
 * min and average labels and the chart entry counts of each ViewPager2's visible page, and reloads
 * are triggered through the key_update_record fragment results.
 */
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
import app.ellatix.TabChange
import com.galmenia.sleeptracker.room.db.DataBaseManager
import com.galmenia.sleeptracker.ui.dialog.InfoStatisticDialogFragment
import com.galmenia.sleeptracker.viewmodel.ReportViewModel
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
    /**
     * The database is closed before the singleton is cleared so the open handle is not lost; with
     * Koin also stopped, each test starts on a fresh database and container.
     */
    @After
    fun tearDown() {
        DataBaseManager.instance?.close()
        DataBaseManager.instance = null
        stopKoin()
    }

    /**
     * Calendar months start at 0, hence m - 1, and clear() zeroes seconds and milliseconds;
     * at(2026, 3, 2, 23) is 2 March 2026, 23:00 local time.
     */
    private fun at(y: Int, m: Int, d: Int, h: Int, min: Int = 0): Long =
        Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, min) }.timeInMillis

    /** A night of [hours] from [start], stored through the DAO. */
    private fun night(start: Long, hours: Double, noise: Int = 40, debt: Long = -1L) = runBlocking {
        // runBlocking finishes the insert before the fragment loads; 7.5 hours adds 27,000,000 ms,
        // and debt -1 marks a night without a plan.
        GlobalContext.get().get<DataBaseManager>().sleepDao().insertSleep(
            SleepEntity(startSleep = start, wakeUp = start + (hours * 3_600_000).toLong(), noise = noise, sleepDebt = debt))
    }

    /**
     * commitNow adds the fragment at once, so its view and binding exist on return.
     */
    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Runs the main looper (and the clock) until [check] holds; the view models query on IO threads. */
    private fun waitUntil(check: () -> Boolean) {
        // Waits at most 10 s of real time and never fails by itself: each round runs 50 ms of
        // looper time, then sleeps so background queries can post, and a last 600 ms runs delayed
        // work either way.
        val end = System.nanoTime() + 10_000_000_000L
        while (!check() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * The !! needs lstEntity to hold a list from the start; an empty list means not loaded yet.
     */
    private fun loaded(f: StatisticsFragment) = waitUntil { f.viewModel.lstEntity.value!!.isNotEmpty() }

    private fun statistics(type: Int) = StatisticsFragment().apply { arguments = bundleOf("key_statistic_type" to type) }

    /** The page shown by [pager]. */
    private fun page(pager: ViewPager2): View =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView

    private fun View.maxMinAvg() = listOf(R.id.tvMax, R.id.tvMin, R.id.tvAvg).map { findViewById<TextView>(it)!!.text.toString() }

    private fun View.entries() = findViewById<BarLineChartBase<*>>(R.id.chart).data.dataSets[0].entryCount

    @Test
    fun weekWithThreeNightsFillsTheFourChartsWithMaxMinAverage() {
        // Week of Sunday 1 March: bed times 23:00, 22:30 and 00:30, lengths 8, 8 and 7.5 h, debts
        // -30 m and +15 m.
        night(at(2026, 3, 2, 23), 8.0, noise = 40, debt = -1_800_000L)
        night(at(2026, 3, 4, 22, 30), 8.0, noise = 55, debt = 900_000L)
        night(at(2026, 3, 6, 0, 30), 7.5, noise = 45)
        val f = statistics(0)
        host(f)
        loaded(f)

        assertEquals("Mar 01 - Mar 07", f.binding.tvMonth.text.toString())
        // 00:30 counts as after 23:00: it is the latest bed time and lifts the average.
        val bed = page(f.binding.pagerBedTime)
        // (23:00 + 22:30 + 24:30) / 3 = 23:20.
        assertEquals(listOf("00:30", "22:30", "23:20"), bed.maxMinAvg())
        assertEquals(3, bed.entries())
        // (8 + 8 + 7.5) / 3 h = 7h 50m; noise (40 + 55 + 45) / 3 = 46.7 shows as 46 dB, cut rather
        // than rounded.
        assertEquals(listOf("8h 0m", "7h 30m", "7h 50m"), page(f.binding.pagerDuration).maxMinAvg())
        assertEquals(listOf("55 dB", "40 dB", "46 dB"), page(f.binding.pagerNoise).maxMinAvg())
        // The third night was stored without a plan (-1): no debt.
        val debt = page(f.binding.pagerDebt)
        // (-30 + 15) / 2 = -7.5 m shows as - 7m.
        assertEquals(listOf("15m", "- 30m", "- 7m"), debt.maxMinAvg())
        assertEquals(2, debt.entries())

        // A night saved or deleted elsewhere reloads the period, in the week and the month view alike.
        val month = statistics(1).also { f.parentFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        loaded(month)
        night(at(2026, 3, 7, 23), 9.0, noise = 70)
        // Posts key_update_record0 and key_update_record1 on the activity's fragment manager, as a
        // save or delete elsewhere does.
        for (mode in 0..1) f.requireActivity().supportFragmentManager.setFragmentResult("key_update_record$mode", android.os.Bundle())
        waitUntil { f.viewModel.lstEntity.value!!.size == 4 && month.viewModel.lstEntity.value!!.size == 4 }
        assertEquals(4, month.viewModel.lstEntity.value!!.size)
        // The 70 dB night of Saturday 7 March falls in the same week.
        assertEquals("70 dB", page(f.binding.pagerNoise).maxMinAvg()[0])
    }

    @Test
    fun monthViewOpensOnTheLastMonthAndBackForwardStopAtTheEnds() {
        night(at(2026, 2, 10, 23), 7.0)
        night(at(2026, 3, 12, 23), 8.0)
        val f = statistics(1)
        host(f)
        loaded(f)
        // An arrow's tint is white where it can move and light_5 at an end; the view opens on the
        // latest month, March.
        val tint = { v: View -> (v as androidx.appcompat.widget.AppCompatImageView).imageTintList!!.defaultColor }
        val dim = f.requireContext().getColor(R.color.light_5)
        val white = f.requireContext().getColor(R.color.white)

        assertEquals("Mar", f.binding.tvMonth.text.toString())
        assertEquals(listOf(white, dim), listOf(tint(f.binding.imgBackWard), tint(f.binding.imgForward)))
        assertEquals(listOf("8h 0m", "8h 0m", "8h 0m"), page(f.binding.pagerDuration).maxMinAvg())
        f.binding.imgBackWard.performClick()
        waitUntil { f.binding.tvMonth.text.toString() == "Feb" }
        f.binding.imgBackWard.performClick()
        // A check that never holds runs the full 10 s, long enough for a click past the first
        // month to show any change.
        waitUntil { false }
        assertEquals("Feb", f.binding.tvMonth.text.toString())
        assertEquals(listOf(dim, white), listOf(tint(f.binding.imgBackWard), tint(f.binding.imgForward)))
        assertEquals(listOf("7h 0m", "7h 0m", "7h 0m"), page(f.binding.pagerDuration).maxMinAvg())
    }

    @Test
    fun infoButtonsOpenTheDialogWithTheirTexts() {
        night(at(2026, 3, 2, 23), 8.0)
        val f = statistics(0)
        host(f)
        loaded(f)
        f.binding.tvDebtInfo.performClick()
        waitUntil { f.childFragmentManager.fragments.isNotEmpty() }
        // single() requires exactly one child fragment, the dialog.
        val dialog = f.childFragmentManager.fragments.single() as InfoStatisticDialogFragment
        assertEquals(f.getString(R.string.label_sleep_debt), dialog.binding.tvTitle.text.toString())
        assertEquals("Your sleep against your sleep goal: below zero is sleep you owe.", dialog.binding.tvContent.text.toString())
    }

    /** What the journal does when a summary title of the night at [date] is tapped. */
    private fun jumpFromJournal(report: ReportFragment, date: Long, target: TabChange): StatisticsFragment {
        // currentDate is set before tabChange is posted; postValue delivers only once waitUntil
        // runs the main looper.
        val reportViewModel = androidx.lifecycle.ViewModelProvider(report)[ReportViewModel::class.java]
        reportViewModel.currentDate = date
        reportViewModel.tabChange.postValue(target)
        waitUntil { statisticsOf(report) != null }
        val week = statisticsOf(report)!!
        loaded(week)
        // Robolectric draws nothing, so the smooth scroll is stepped here as each drawn frame would.
        waitUntil { week.binding.llData.computeScroll(); week.binding.llData.scrollY == week.binding.llDuration.top }
        // Item 1 of the report's pager holds the statistics.
        assertEquals(1, report.binding.viewPager.currentItem)
        assertEquals(week.binding.llDuration.top, week.binding.llData.scrollY)
        return week
    }

    @Test
    fun summaryTitleInTheJournalOpensThatWeekScrollsToTheChartAndSelectsItsPage() {
        night(at(2026, 3, 3, 23), 6.0)
        night(at(2026, 3, 17, 23), 8.0)
        val report = ReportFragment()
        host(report)
        // Opening the statistics tab first shows the latest week, 15 March, which the jump must
        // leave.
        report.binding.viewPager.setCurrentItem(1, false)
        waitUntil { statisticsOf(report) != null }
        loaded(statisticsOf(report)!!)
        assertEquals("Mar 15 - Mar 21", statisticsOf(report)!!.binding.tvMonth.text.toString())
        report.binding.viewPager.setCurrentItem(0, false)

        val week = jumpFromJournal(report, at(2026, 3, 3, 23), TabChange(R.id.llDuration, 2))
        assertEquals("Mar 01 - Mar 07", week.binding.tvMonth.text.toString())
        assertEquals(listOf("23:00", "23:00", "23:00"), page(week.binding.pagerBedTime).maxMinAvg())
        assertEquals(2, week.binding.pagerDuration.currentItem)
    }

    @Test
    fun firstJumpSelectsThePageOnceThePagerHasItsPages() {
        // The statistics tab was never opened, so the pager gets its pages only after the jump
        // arrives.
        night(at(2026, 3, 3, 23), 6.0)
        val report = ReportFragment()
        host(report)
        assertEquals(2, jumpFromJournal(report, at(2026, 3, 3, 23), TabChange(R.id.llDuration, 2)).binding.pagerDuration.currentItem)
    }

    /**
     * Null until the StatisticsParentFragment child and a StatisticsFragment with a created view
     * both exist.
     */
    private fun statisticsOf(report: ReportFragment): StatisticsFragment? =
        report.childFragmentManager.fragments.filterIsInstance<StatisticsParentFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<StatisticsFragment>()?.firstOrNull { it.view != null }

    @Test
    fun weekAcrossTheNewYearIsOnePeriod() {
        // 31 December 2025 and 2 January 2026 share the week of Sunday 28 December.
        night(at(2025, 12, 31, 23), 7.0)
        night(at(2026, 1, 2, 23), 8.0)
        val f = statistics(0)
        host(f)
        loaded(f)
        assertEquals(1, f.viewModel.lstMonths.value!!.size)
        assertEquals("Dec 28 - Jan 03", f.binding.tvMonth.text.toString())
        assertEquals(2, page(f.binding.pagerBedTime).entries())
    }

    @Test
    fun weeksOfTwoYearsStayApartAndDeletingTheLastWeekShowsTheWeekBefore() {
        // The last night is the only one in the week of 8 March.
        night(at(2025, 3, 4, 23), 7.0)
        night(at(2026, 3, 3, 23), 8.0)
        night(at(2026, 3, 10, 23), 6.0)
        val f = statistics(0)
        host(f)
        loaded(f)
        // Week 09 of 2025 and of 2026 are two periods.
        assertEquals(3, f.viewModel.lstMonths.value!!.size)
        assertEquals("Mar 08 - Mar 14", f.binding.tvMonth.text.toString())

        val dao = GlobalContext.get().get<DataBaseManager>().sleepDao()
        runBlocking { dao.deleteSleep(dao.getSleepsOnDay(at(2026, 3, 10, 23)).single()) }
        // With that week empty, the view falls back to the week before.
        f.requireActivity().supportFragmentManager.setFragmentResult("key_update_record0", android.os.Bundle())
        waitUntil { f.binding.tvMonth.text.toString() == "Mar 01 - Mar 07" }
        assertEquals("Mar 01 - Mar 07", f.binding.tvMonth.text.toString())
        assertEquals(listOf("8h 0m", "8h 0m", "8h 0m"), page(f.binding.pagerDuration).maxMinAvg())
    }

    @Test
    fun eachDayKeepsItsLongestNightAndNightsUnderHalfAnHourAreLeftOut() {
        // Two nights on 2 March (7 h and 2 h), 6 h on 3 March and 24 minutes on 5 March.
        night(at(2026, 3, 2, 1), 7.0, noise = 30)
        night(at(2026, 3, 2, 14), 2.0, noise = 60)
        night(at(2026, 3, 3, 23), 6.0, noise = 50)
        night(at(2026, 3, 5, 23), 0.4, noise = 90)
        val f = statistics(0)
        host(f)
        loaded(f)
        // Only 7 h and 6 h count: average 6h 30m, noise (30 + 50) / 2 = 40, and 60 and 90 dB never
        // appear.
        assertEquals(listOf("7h 0m", "6h 0m", "6h 30m"), page(f.binding.pagerDuration).maxMinAvg())
        assertEquals(listOf("50 dB", "30 dB", "40 dB"), page(f.binding.pagerNoise).maxMinAvg())
    }
}
