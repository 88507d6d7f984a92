/*
 * Shows a week or month sleep statistics screen. The mode comes from the fragment arguments and is
 * stored in StatisticsViewModel, where it decides how the four chart pagers and the period header
 * are built. initView(view) stores the mode and listens for journal scroll requests. initView()
 * builds the adapters, tabs and click handlers and starts loadData. initData observes the view
 * model: the selected period index drives the header and arrow tints, and the loaded sleep list is
 * pushed into every adapter, while ReportViewModel, shared with the grandparent fragment, supplies
 * the date for journal jumps.
 */
package com.galmenia.sleeptracker.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.TabChange as ScrollTarget
import app.ui.SleepTabItems
import app.ui.TimeUtils
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.setImageTintColor
import app.ui.ViewExtensions.spaceTabs
import com.galmenia.sleeptracker.adapter.pager.BedTimePagerAdapter
import com.galmenia.sleeptracker.adapter.pager.DebtPagerAdapter
import com.galmenia.sleeptracker.adapter.pager.DurationPagerAdapter
import com.galmenia.sleeptracker.adapter.pager.NoisePagerAdapter
import com.galmenia.sleeptracker.base.BaseFragment
import com.galmenia.sleeptracker.databinding.FragmentStatisticsBinding
import com.galmenia.sleeptracker.ui.dialog.InfoStatisticDialogFragment
import com.galmenia.sleeptracker.viewmodel.ReportViewModel
import com.galmenia.sleeptracker.viewmodel.StatisticsViewModel
import com.google.android.material.tabs.TabLayoutMediator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StatisticsFragment : BaseFragment<FragmentStatisticsBinding, StatisticsViewModel>() {
    /**
     * Created in initView(); until then the observers skip them through the safe calls.
     */
    private var bedTimeAdapter: BedTimePagerAdapter? = null
    private var durationAdapter: DurationPagerAdapter? = null
    private var noiseAdapter: NoisePagerAdapter? = null
    private var debtAdapter: DebtPagerAdapter? = null
    override fun viewModelClass(): Class<StatisticsViewModel> =
        StatisticsViewModel::class.java
    /**
     * Scoped to the grandparent fragment so this screen reads the same ReportViewModel as the
     * screens that contain it; requireParentFragment throws if the fragment is not nested two
     * levels deep.
     */
    private val reportViewModel: ReportViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() },
    )

    override fun getLayoutRes(): Int = R.layout.fragment_statistics

    /**
     * type selects the explanation: the call sites pass 1 for bed time, 2 for duration, 3 for
     * noise and 4 for debt.
     */
    private fun openInfoStatistic(type: Int) {
        openDialogFragment(InfoStatisticDialogFragment(),
            Bundle().apply {
                putInt("key_info", type)
            })
    }

    override fun initData() {
        viewModel.lstMonths.observe(viewLifecycleOwner) {
            val isDisable = it.isEmpty()
        }
        // positionSelect indexes into lstMonths; a null index, a missing or empty list, or an
        // index past its end leaves the header as it is.
        viewModel.positionSelect.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val lstMonths = viewModel.lstMonths.value ?: return@observe
            if (lstMonths.isEmpty() || it >= lstMonths.size) return@observe
            // Arrows dim at the ends of the list: with five periods, index 0 dims the back arrow,
            // index 4 dims the forward arrow, and any index between leaves both white.
            val isHide = it == 0
            val color = if (isHide) R.color.light_5 else R.color.white
            binding.imgBackWard.setImageTintColor(color)
            val maxSize = lstMonths.size - 1
            val isForward = it == maxSize
            val colorForward = if (isForward) R.color.light_5 else R.color.white
            binding.imgForward.setImageTintColor(colorForward)
            val time = lstMonths[it]
            binding.tvYear.text = TimeUtils.formatDate(time, "yyyy")
            binding.tvMonth.text = if (viewModel.isWeek) {
                val calendarSelect = TimeUtils.toCalendar(time)
                val calendarTime = TimeUtils.toCalendar(time).apply {
                    set(Calendar.DAY_OF_WEEK, 7)
                }

                // Range shown is the six days before the end of the selected week up to its end
                calendarTime.timeInMillis =
                    (7 - calendarSelect.get(Calendar.DAY_OF_WEEK)) * 1000L * 24 * 60 * 60 + calendarSelect.timeInMillis
                // Worked example: a Wednesday the 13th has DAY_OF_WEEK 4, so 3 days are added to
                // reach Saturday the 16th, and stepping back 6 days gives Sunday the 10th; both
                // ends are formatted with English month names.
                val cal = Date(calendarTime.timeInMillis - 6 * 24 * 60 * 60 * 1000L)
                "${
                    SimpleDateFormat("MMM dd", Locale("en", "en")).format(cal.time)
                } - ${
                    SimpleDateFormat("MMM dd", Locale("en", "en")).format(calendarTime.time)
                }"
            } else {
                // Month mode shows only the abbreviated month; the year is already in tvYear.
                TimeUtils.formatDate(time, "MMM")
            }
        }
        // Each adapter gets the full sleep list before its pages are replaced; bed time and
        // duration take their pages from SleepTabItems, while noise and debt get a single page and
        // have no tab mediator.
        viewModel.lstEntity.observe(viewLifecycleOwner) {
            val isTryData = it.isEmpty()
            bedTimeAdapter?.lstSleep = it
            bedTimeAdapter?.replaceAll(SleepTabItems.bedTimeItems)
            durationAdapter?.lstSleep = it
            durationAdapter?.replaceAll(SleepTabItems.durationItems)
            noiseAdapter?.lstSleep = it
            noiseAdapter?.replaceAll(mutableListOf(0))
            debtAdapter?.lstSleep = it
            debtAdapter?.replaceAll(mutableListOf(0))
            binding.tabBedTime.spaceTabs()
            binding.tabDuration.spaceTabs()
        }
        // The key carries the mode, so a week instance listens on key_update_record0 and a month
        // instance on key_update_record1, and only the matching one reloads.
        listenFragmentResult("key_update_record${arguments?.getInt(KEY_STATISTIC_TYPE) ?: WEEK_TYPE}") { _ ->
            viewModel.loadData()
        }
    }

    override fun initView() {
        // Reads the mode stored by initView(view), so that must already have run or the adapters
        // would be built for whatever mode the view model held before.
        val isWeek = viewModel.isWeek
        bedTimeAdapter = BedTimePagerAdapter(
            isWeek = isWeek
        )
        durationAdapter = DurationPagerAdapter(
            isWeek = isWeek
        )
        noiseAdapter = NoisePagerAdapter(
            isWeek = isWeek
        )
        debtAdapter = DebtPagerAdapter(
            isWeek = isWeek
        )
        // Header shows the current date until positionSelect emits a period.
        binding.tvYear.text = TimeUtils.formatDate(Date().time, "yyyy")
        binding.tvMonth.text = TimeUtils.formatDate(Date().time, "MMM")
        binding.pagerBedTime.adapter = bedTimeAdapter
        binding.pagerDuration.adapter = durationAdapter
        binding.pagerNoise.adapter = noiseAdapter
        binding.pagerDebt.adapter = debtAdapter

        // The pagers get their adapters before the mediators attach, which TabLayoutMediator
        // requires; a position with no label gets an empty title.
        TabLayoutMediator(binding.tabBedTime, binding.pagerBedTime) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.label_went_to_bed)
                1 -> getString(R.string.label_wake_up)
                2 -> getString(R.string.label_fell_asleep)
                else -> ""
            }
        }.attach()
        TabLayoutMediator(binding.tabDuration, binding.pagerDuration) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.label_in_bed)
                1 -> getString(R.string.label_as_sleep_after)
                2 -> getString(R.string.label_as_sleep)
                3 -> getString(R.string.label_awake)
                else -> ""
            }
        }.attach()
        // The arrows only ask the view model to move; the header and tints change when
        // positionSelect emits.
        binding.imgForward.apply {
            setDebouncedClickListener {
                viewModel.selectForWard()
            }
        }
        binding.imgBackWard.apply {
            setDebouncedClickListener {
                viewModel.selectBackWard()
            }
        }
        binding.tvBedTimeInfo.apply {
            setDebouncedClickListener {
                openInfoStatistic(1)
            }
        }
        binding.tvDurationInfo.apply {
            setDebouncedClickListener {
                openInfoStatistic(2)
            }
        }
        binding.tvNoiseInfo.apply {
            setDebouncedClickListener {
                openInfoStatistic(3)
            }
        }
        binding.tvDebtInfo.apply {
            setDebouncedClickListener {
                openInfoStatistic(4)
            }
        }
        // Opens the settings screen, where the goal shown here is set.
        binding.tvGoal.apply {
            setDebouncedClickListener {
                replaceFragment(R.id.settingFragment)
            }
        }
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so a goal changed after leaving through tvGoal shows on
        // return.
        viewModel.calculateGoal(requireContext()) {
            binding.tvGoal.text = it
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // A missing argument falls back to week mode; any value other than 0 counts as month.
        val mode = arguments?.getInt(KEY_STATISTIC_TYPE) ?: WEEK_TYPE
        val isWeek = mode == WEEK_TYPE
        viewModel.isWeek = isWeek
        // Scrolls to the requested chart when opened from the journal
        listenFragmentResult("key_scroll${mode}") { bundle ->
            val target = if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the typed overload is used; below it the untyped lookup is cast with
                // as?, so a value of another type becomes null and the request is ignored.
                bundle.getSerializable("key_scroll", ScrollTarget::class.java)
            } else {
                bundle.getSerializable("key_scroll") as? ScrollTarget
            }
            if (target == null)
                return@listenFragmentResult
            // Moves the selected period to the report screen's current date before any scrolling
            // is queued.
            viewModel.openFromJournal(reportViewModel.getCurrentDate())
            // Queued on llData so it runs after pending layout and before the page selection
            // posted next, since posted tasks run in order.
            binding.llData.post(ScrollToTabTask(view, target, this))
            // Only bed time and duration have pages to select; any other target is only scrolled
            // to. Posted too: on a first jump this runs before the pagers get their pages.
            binding.llData.post {
                when (target.viewId) {
                    R.id.llBedTime -> binding.pagerBedTime.currentItem = target.position
                    R.id.llDuration -> binding.pagerDuration.currentItem = target.position
                }
            }
        }
    }

    companion object {
        /**
         * Also used for the mode suffix of the result keys, so week and month instances stay
         * apart.
         */
        private const val KEY_STATISTIC_TYPE: String = "key_statistic_type"
        private const val WEEK_TYPE = 0
        private const val MONTH_TYPE = 1
    }

}
