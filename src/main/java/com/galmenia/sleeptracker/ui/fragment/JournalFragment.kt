/*
 * Shows one day of sleep records: a calendar limited to days that have data, a swipeable pager of
 * that day's sleep sessions, and details for the selected session (mood, note tags, feeling text,
 * audio clips, stage percentages and totals). Data moves in one direction. lstDate sets up the
 * calendar. A date selection calls loadDataByDay, which fills lstSleep and the pager. A page
 * selection posts currentSleep, and its observer refreshes every detail view. currentItemViewPage
 * in the view model keeps the chosen page index across reloads. The parent-scoped ReportViewModel
 * receives the selected date and the tab-switch requests.
 */
package com.galmenia.sleeptracker.ui.fragment

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.AudioEntity
import app.ellatix.SleepEntity
import app.ellatix.TabChange
import app.ui.TimeUtils.formatClock
import app.ui.TimeUtils.formatDate
import app.ui.TimeUtils.formatSignedDuration
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.setImageTintColor
import app.ui.ViewExtensions.setVisibleOrGone
import app.ui.TimeUtils.toCalendar
import app.ui.TimeUtils.toSchemeCalendar
import com.galmenia.sleeptracker.adapter.pager.SlideStageAdapter
import com.galmenia.sleeptracker.adapter.recycle.AudioAdapter
import com.galmenia.sleeptracker.base.BaseFragment
import com.galmenia.sleeptracker.calendar.CalendarView
import com.galmenia.sleeptracker.calendar.ProgressMonthView
import com.galmenia.sleeptracker.calendar.ProgressWeekView
import com.galmenia.sleeptracker.databinding.FragmentJournalBinding
import com.galmenia.sleeptracker.ui.dialog.DialogNoteFragment
import com.galmenia.sleeptracker.ui.dialog.SelectMoodDialog
import com.galmenia.sleeptracker.viewmodel.JournalViewModel
import com.galmenia.sleeptracker.viewmodel.ReportViewModel
import com.galmenia.sleeptracker.widget.SectorProgressView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Calendar

/**
 * Also listens to the audio list, so the delete and download taps on a clip come back to this
 * fragment.
 */
class JournalFragment : BaseFragment<FragmentJournalBinding, JournalViewModel>(), AudioAdapter.OnAudioActionListener {
  /**
   * Scoped to the parent fragment, so this fragment and anything else using the parent's scope
   * share one instance; currentDate and tabChange are written here for them.
   */
  private val reportViewModel: ReportViewModel by viewModels({ requireParentFragment() })
  /**
   * Both adapters are created in initView; the observers reach them through safe calls, so any
   * update made while they are null is skipped.
   */
  private var audioAdapter: AudioAdapter? = null
  private var pagerAdapter: SlideStageAdapter? = null
  override fun getLayoutRes(): Int = R.layout.fragment_journal
  override fun viewModelClass(): Class<JournalViewModel> = JournalViewModel::class.java

  override fun initView() {
    audioAdapter = AudioAdapter()
    audioAdapter?.listener = this
    binding.rcAudio.adapter = audioAdapter

    pagerAdapter = SlideStageAdapter()
    binding.viewPager2.adapter = pagerAdapter
    // The tab configuration lambda is empty, so each tab is a bare indicator with one tab per
    // slide.
    TabLayoutMediator(binding.tabDots, binding.viewPager2) { _, _ -> }.attach()

    binding.tvDelete.setDebouncedClickListener {
      showDialogDelete(
        DeleteAllAction(this)
      )
    }

    binding.llWakeup.setDebouncedClickListener {
      val data = pagerAdapter?.getData() ?: return@setDebouncedClickListener
      // Stops if the pager is empty or its current index is past the end of the data, so the mood
      // dialog always gets a real entity.
      val curEntity = data.getOrNull(binding.viewPager2.currentItem) ?: return@setDebouncedClickListener

      val bundle = Bundle()
      bundle.putSerializable("key_sleep_entity", curEntity)
      openDialogFragment(SelectMoodDialog(), bundle)
    }

    // Unlike the mood dialog, the note dialog gets no bundle.
    binding.llNote.setOnClickListener {
      openDialogFragment(DialogNoteFragment())
    }

    binding.llSomething.setOnClickListener {
      showBottomFellingDialog()
    }

    binding.calendarView.setMonthView(ProgressMonthView::class.java)
    binding.calendarView.setWeekView(ProgressWeekView::class.java)
    binding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
      override fun onCalendarOutOfRange(calendar: com.galmenia.sleeptracker.calendar.Calendar?) {}
      override fun onCalendarSelect(calendar: com.galmenia.sleeptracker.calendar.Calendar?, isClick: Boolean) {
        // Only a user tap resets the page to the first slide; a programmatic selection keeps the
        // saved index, so a reload returns to the same session.
        if (isClick) viewModel.currentItemViewPage = 0
        viewModel.currentDate = calendar
        // A null calendar is stored as 0L.
        reportViewModel.currentDate = calendar?.timeInMillis ?: 0L
        viewModel.loadDataByDay()
      }
    })
    // The listener's month is 1-based while updatePager expects Calendar.MONTH (0-based), so March
    // arrives as 3 and is passed on as 2.
    binding.calendarView.setOnMonthChangeListener { year, month -> updatePager(year, month - 1) }

    binding.imgForward.setDebouncedClickListener {
      val monthCount = binding.calendarView.monthViewPager.monthCount
      val currentItem = binding.calendarView.monthViewPager.currentItem

      // Moves only when a later page exists: with monthCount 5 and currentItem 4, nothing happens.
      if (currentItem < monthCount - 1) {
        binding.calendarView.monthViewPager.setCurrentItem(currentItem + 1)
      }
    }

    binding.imgBackWard.setDebouncedClickListener {
      val monthCount = binding.calendarView.monthViewPager.monthCount
      val currentItem = binding.calendarView.monthViewPager.currentItem
      if (currentItem > 0) {
        binding.calendarView.monthViewPager.setCurrentItem(currentItem - 1)
      }
    }

    binding.llDebt.tvDebtTitle.setDebouncedClickListener {
      // The first argument names the target section and the second picks an entry within it (0, 1
      // or 2 for the duration and bedtime titles, -1 where there is no sub-entry); postValue
      // delivers the change on the main thread.
      reportViewModel.tabChange.postValue(TabChange(R.id.llDebt, -1))
    }
    binding.llEntity.tvInBedTitle.setDebouncedClickListener {
      reportViewModel.tabChange.postValue(TabChange(R.id.llDuration, 0))
    }
    binding.llEntity.tvAsleepAfterTitle.setDebouncedClickListener {
      reportViewModel.tabChange.postValue(TabChange(R.id.llDuration, 1))
    }
    binding.llEntity.tvAsleepTitle.setDebouncedClickListener {
      reportViewModel.tabChange.postValue(TabChange(R.id.llDuration, 2))
    }
    binding.llEntity.tvNoiseTitle.setDebouncedClickListener {
      reportViewModel.tabChange.postValue(TabChange(R.id.llNoise, -1))
    }
    binding.llEntity.tvWentBedTitle.setDebouncedClickListener {
      reportViewModel.tabChange.postValue(TabChange(R.id.llBedTime, 0))
    }
    binding.llEntity.tvWakeupTitle.setDebouncedClickListener {
      reportViewModel.tabChange.postValue(TabChange(R.id.llBedTime, 1))
    }
  }

  override fun initData() {
    viewModel.lstSleep.observe(viewLifecycleOwner) { data ->
      binding.tabDots.setVisibleOrGone(data.size > 1)
      // The saved index is checked only after the adapter holds the new list.
      pagerAdapter?.replaceAll(data)
      // Resets the saved index when the list has shrunk past it: a saved index of 2 with a new
      // two-item list (lastIndex 1) becomes 0; an empty list (lastIndex -1) always resets it.
      if (data.lastIndex < viewModel.currentItemViewPage) viewModel.currentItemViewPage = 0
      // Posted so the reset task runs on a later main-thread pass, after the adapter change above.
      binding.viewPager2.post(ViewPagerResetTask(this, data))
    }

    viewModel.lstAudio.observe(viewLifecycleOwner) {
      audioAdapter?.replaceAll(it)
    }

    viewModel.lstDate.observe(viewLifecycleOwner) {
      // True when at least one dated record exists, which shows llData and hides llNodata.
      val isEmptyData = it.isNotEmpty()
      binding.llData.setVisibleOrGone(isEmptyData)
      binding.llNodata.setVisibleOrGone(!isEmptyData)
      setUpCalendar(it)
    }
    viewModel.lstTagSelected.observe(viewLifecycleOwner) { data ->
      val curEntity = viewModel.currentSleep.value
      if (curEntity != null) {
        // Position of the current entity in the pager data, or -1 when there is no adapter.
        val inData = pagerAdapter?.getPositionInData(curEntity) ?: -1
        // Tags are stored as one "$"-joined string: ["calm", "tea"] becomes "calm$tea", and null
        // becomes "".
        curEntity.note = data?.joinToString("$") ?: ""
        // isUpdate is consumed once, so only an emission the view model flagged is saved and
        // pushed to the slide; other emissions change the in-memory note only.
        if (viewModel.isUpdate) {
          viewModel.isUpdate = false
          viewModel.updateSleepEntity(curEntity)
          (binding.viewPager2.adapter as? SlideStageAdapter)?.updateData(inData, curEntity)
        }
      }
      binding.tagNote.setVisibleOrGone(!data.isNullOrEmpty())
      // Tags are displayed with a "#" prefix; an empty or null list hides the tag view instead.
      if (!data.isNullOrEmpty()) binding.tagNote.setTags(data.map { "#$it" })
    }

    // Captured by the callback below. The first selection after registration does not overwrite
    // currentItemViewPage, so the saved index survives the pager's initial report; later
    // selections record their position.
    var isUpdateCurrentViewPage = false
    binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val data = pagerAdapter?.getData()
        // Playback stops on every page change, even when the position turns out to be invalid.
        audioAdapter?.stopPlayer()
        if (data.isNullOrEmpty() || data.size <= position) return
        val entity = data[position]

        if (isUpdateCurrentViewPage) viewModel.currentItemViewPage = position
        else isUpdateCurrentViewPage = true

        // Triggers the currentSleep observer below, which refreshes all the detail views for this
        // entity.
        viewModel.currentSleep.postValue(entity)
      }
    })

    // Starts the audio list load and the note tags for the entity, copies its feeling into the
    // feeling LiveData, and then redraws the stage breakdown and the stats.
    viewModel.currentSleep.observe(viewLifecycleOwner) {
      binding.imgMood.setImageResource(it.getMoodIconRes())
      viewModel.getListAudio(it)
      viewModel.updateListNoteSelect(it)
      viewModel.feeling.postValue(it.feeling)
      updateDebtStage(it)
      updateEntity(it)
    }

    // An empty feeling shows the hint at half opacity and any text shows at full opacity;
    // showBottomFellingDialog relies on this by comparing the label with the hint.
    viewModel.feeling.observe(viewLifecycleOwner) { felling ->
      if (felling == "") {
        binding.tvFelling.text = getString(R.string.hint_some_thing)
        binding.tvFelling.alpha = 0.5f
      } else if (felling.isNotEmpty()) {
        binding.tvFelling.text = felling
        binding.tvFelling.alpha = 1f
      } else {
        binding.tvFelling.text = getString(R.string.hint_some_thing)
        binding.tvFelling.alpha = 0.5f
      }
    }

    // On API 33 and above, the typed getSerializable overload is used; older versions use the
    // deprecated one with a safe cast, so a wrong type yields null and is ignored.
    listenFragmentResult("key_update_mood") {
      val sleep = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        it.getSerializable("key_sleep_entity", SleepEntity::class.java)
      } else {
        @Suppress("DEPRECATION") it.getSerializable("key_sleep_entity") as? SleepEntity
      }

      sleep?.let {
        // Replaces the slide at the pager's current position, the same index llWakeup used to
        // choose the entity it sent.
        pagerAdapter?.updateData(binding.viewPager2.currentItem, it)
        binding.imgMood.setImageResource(it.getMoodIconRes())
      }
    }

    // Called after every observer and the page callback are registered, so the first emissions are
    // handled.
    viewModel.loadData()
  }

  /**
   * month is 0-based (Calendar.MONTH).
   */
  private fun updatePager(year: Int, month: Int) {
    val calendar = Calendar.getInstance()
    // Start from the first day so a shorter month does not roll over into the next one
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.MONTH, month)
    binding.tvYear.text = year.toString()
    // Only "MMM" is formatted, so the calendar keeping the current year does not matter.
    binding.tvMonth.text = formatDate(calendar.timeInMillis, "MMM")
    val monthCount = binding.calendarView.monthViewPager.monthCount
    val currentItem = binding.calendarView.monthViewPager.currentItem

    // Each arrow is greyed out at the matching end of the month pager and white otherwise,
    // matching the bounds checked by the arrow listeners.
    binding.imgBackWard.setImageTintColor(if (currentItem == 0) R.color.light_5 else R.color.white)
    binding.imgForward.setImageTintColor(if (currentItem < monthCount - 1) R.color.white else R.color.light_5)
  }

  private fun setUpCalendar(list: List<Long>) {
    // With no data, the range is today to today.
    if (list.isEmpty()) {
      val currentDate = Calendar.getInstance()
      val maxDate = Calendar.getInstance()
      binding.calendarView.setRange(currentDate, maxDate)
      updatePager(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH))
    } else {
      // The list is taken as sorted ascending: the first element is the earliest date and the last
      // is the latest.
      val minDate = toCalendar(list.first())
      val maxDate = toCalendar(list.last())
      // Keyed by the scheme calendar's string form, so several timestamps on the same day collapse
      // into one mark.
      val schemDate = list.associateBy({ toSchemeCalendar(it).toString() }, { toSchemeCalendar(it) })

      binding.calendarView.setSchemeDate(schemDate)
      binding.calendarView.setRange(minDate, maxDate)
      updatePager(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH))
    }

    // Returning true blocks a date. Only dates present in the list can be selected, and an empty
    // list blocks every date.
    binding.calendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
      override fun onCalendarIntercept(calendar: com.galmenia.sleeptracker.calendar.Calendar?): Boolean {
        if (list.isEmpty()) return true
        val data = mutableListOf<com.galmenia.sleeptracker.calendar.Calendar>()
        // The scheme calendars are rebuilt on every intercept call, so each check costs one pass
        // over the list.
        list.forEach {
          data.add(toSchemeCalendar(it))
        }
        var isContains = false
        // Matching depends on the calendar library's equality between the tapped calendar and the
        // converted one.
        data.forEach { if (it == calendar) isContains = true }
        return !isContains
      }

      override fun onCalendarInterceptClick(calendar: com.galmenia.sleeptracker.calendar.Calendar?, isClick: Boolean) {
      }
    })
  }

  override fun onDelete(data: AudioEntity) {
    viewModel.deleteAudio(data)
  }

  override fun onDownload(data: AudioEntity) {
    viewModel.downloadAudio(requireContext(), data)
  }

  override fun onPause() {
    super.onPause()
    audioAdapter?.stopPlayer()
    // Leaving the screen stops playback and also calls completeMp3 on the adapter.
    audioAdapter?.completeMp3()
  }

  private fun showBottomFellingDialog() {
    val dialog = BottomSheetDialog(requireContext(), R.style.BottomDialogStyle)
    val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_felling, null, false)
    dialog.setContentView(view)

    val edtFelling = view.findViewById<EditText>(R.id.edtFelling)
    val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
    val tvSave = view.findViewById<TextView>(R.id.tvSave)

    // context is null once the fragment is detached; in that case the field is not prefilled.
    val context = context
    // The current label is copied into the field only when it is real text rather than the hint.
    if (context != null && context.getString(R.string.hint_some_thing) != binding.tvFelling.text.toString()) {
      edtFelling.setText(binding.tvFelling.text.toString())
    }
    edtFelling.requestFocus()

    // Opens fully expanded instead of at the peek height.
    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

    tvCancel.setDebouncedClickListener {
      dialog.dismiss()
    }

    edtFelling.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable?) {

      }
    })

    tvSave.setDebouncedClickListener {
      // Saving happens only while a session is selected; otherwise the tap does nothing and the
      // sheet stays open.
      viewModel.currentSleep.value?.let {
        val text = edtFelling.text.toString()
        it.feeling = text
        viewModel.updateSleepEntity(it, false)
        // Posting the text refreshes the label through the feeling observer without reloading the
        // entity.
        viewModel.feeling.postValue(text)
        dialog.dismiss()
      }
    }

    dialog.show()
  }

  private fun updateEntity(it: SleepEntity) {
    binding.llEntity.tvInBed.text = it.formatDuration()
    binding.llEntity.tvWentBed.text = formatClock(it.startSleep)
    binding.llEntity.tvWakeup.text = formatClock(it.wakeUp)
    binding.llEntity.tvNoise.text = "${it.noise} dB"
    // Awake time is left out: deepSleep 3600 + lightSleep 7200 + rem 1800 gives 12600.
    binding.llEntity.tvAsleep.text = formatSignedDuration(it.deepSleep + it.lightSleep + it.rem)
    binding.llEntity.tvAsleepAfter.text = formatSignedDuration(it.sleepAfter)
  }

  private fun updateDebtStage(jt1: SleepEntity) {
    // Init view và dữ liệu
    binding.llDebt.apply {
      // The total includes awake time, so the four percentages add up to about 100.
      val total = jt1.deepSleep + jt1.lightSleep + jt1.awake + jt1.rem

      fun setValue(v: Float, v2: Long, tv: TextView, tv2: TextView, progress: SectorProgressView) {
        // Anything below 1%, including the 0f given to an empty record, shows the minimum strings
        // and a 1% sector so the slice stays visible.
        if (v < 1f) {
          tv.text = getString(R.string.value_min_1_percent)
          progress.setPercent(1f)
          tv2.text = getString(R.string.value_min_1m)
        } else {
          // toInt truncates, so 12.5 shows as "12%".
          tv.text = "${v.toInt()}%"
          progress.setPercent(v)
          tv2.text = formatSignedDuration(v2)
        }
      }

      // Tính toán phần trăm cho từng mảng và format
      val deepPercent = if (total == 0L) 0f else jt1.deepSleep * 100f / total
      // With deep 3600, light 7200, rem 1800 and awake 1800 (total 14400), deep is 25%, light 50%,
      // and rem and awake 12.5% each.
      setValue(deepPercent, jt1.deepSleep, binding.llDebt.tvDeepSleep, binding.llDebt.tvDeepSleepTime, binding.llDebt.progressDeep)

      val lightPercent = if (total == 0L) 0f else jt1.lightSleep * 100f / total
      setValue(lightPercent, jt1.lightSleep, binding.llDebt.tvLightSleep, binding.llDebt.tvLightSleepTime, binding.llDebt.progressLight)

      val remPercent = if (total == 0L) 0f else jt1.rem * 100f / total
      setValue(remPercent, jt1.rem, binding.llDebt.tvRem, binding.llDebt.tvRemTime, binding.llDebt.progressRem)

      val awakePercent = if (total == 0L) 0f else jt1.awake * 100f / total
      setValue(awakePercent, jt1.awake, binding.llDebt.tvAwake, binding.llDebt.tvAwakeTime, binding.llDebt.progressAwake)

      // Shows "--" when sleepDebt holds -1 or getDurationSeconds() is below 1800 (30 minutes).
      binding.llDebt.tvDebt.text = if (jt1.sleepDebt != -1L && jt1.getDurationSeconds() >= 1800) formatSignedDuration(jt1.sleepDebt) else "--"
    }
  }
}
