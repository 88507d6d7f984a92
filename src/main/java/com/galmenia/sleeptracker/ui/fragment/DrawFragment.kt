/*
 * Lets the user set a start and an end date and time, then sends a hand-drawn curve to the shared
 * SleepViewModel. chooseDate and chooseTime open the platform pickers. They write the picked
 * values into the Calendar they are given, so the startDate and endDate fields build up across
 * separate picks until save reads them as epoch millis. On save, the drawView points are sorted
 * with PathPointStartX and passed through ClampYConsumer with the view's measured height. They
 * then go to fake, together with the integer typed in tvSleepAfter.
 */
package com.galmenia.sleeptracker.ui.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ui.ViewExtensions.setDebouncedClickListener
import com.galmenia.sleeptracker.base.BaseFragmentNoneVM
import com.galmenia.sleeptracker.databinding.ABinding
import com.galmenia.sleeptracker.viewmodel.SleepViewModel
import com.galmenia.sleeptracker.widget.ClampYConsumer
import com.galmenia.sleeptracker.widget.PathPointStartX
import java.util.Calendar

class DrawFragment : BaseFragmentNoneVM<ABinding>() {

    /**
     * activityViewModels gives this fragment the same SleepViewModel instance as its host
     * activity.
     */
    private val viewModel: SleepViewModel by activityViewModels()

    /**
     * Both calendars start at the time the fragment is created, so any field the user never picks
     * keeps that value when saving.
     */
    private var startDate = Calendar.getInstance()
    private var endDate = Calendar.getInstance()

    override fun getLayoutRes(): Int = R.layout.a

    override fun initData() {

    }

    /**
     * The dialog opens on the calendar's current date. Only the year, month and day are changed,
     * so a time already picked with chooseTime is kept.
     */
    private fun chooseDate(view: TextView, calendar: Calendar) {
        // Lấy ngày, tháng, năm hiện tại
        var yearCurrent = calendar[Calendar.YEAR]
        var monthCurrent = calendar[Calendar.MONTH]
        var dayCurrent = calendar.get(Calendar.DAY_OF_MONTH)

        // Tạo một Date Picker Dialog để chọn ngày
        val dialogDate = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                // Hiển thị ngày và tháng được chọn
                val txtDate = "$day/${month + 1}"
                // Calendar months are zero-based, so month is shifted by one for display, e.g. 5
                // March arrives as day 5, month 2 and is shown as "5/3".
                view.text = txtDate

                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                calendar.set(Calendar.MONTH, month)

            },
            yearCurrent,
            monthCurrent,
            dayCurrent
        )
        dialogDate.show()
    }

    /**
     * The dialog opens on the calendar's current hour and minute in 24-hour mode. Only HOUR_OF_DAY
     * and MINUTE are changed, so the picked date is kept.
     */
    private fun chooseTime(view: TextView, calendar: Calendar) {
        // Lấy giờ và phút hiện tại
        var hour = calendar.get(Calendar.HOUR_OF_DAY)
        var minute = calendar.get(Calendar.MINUTE)

        val timePickerDialog = TimePickerDialog(
            requireContext(),
            { _, hourOfDay, minute ->
                // Hiển thị giờ và phút được chọn
                val txtTime = "$hourOfDay:${minute.toString().padStart(2, '0')}"
                // Minutes are padded to two digits, e.g. 7 h 5 m is shown as "7:05".
                view.text = txtTime

                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
            },
            hour,
            minute,
            true

        )
        timePickerDialog.show()

    }

    override fun initView() {
        binding.tvStartSleepDate.setDebouncedClickListener {
            chooseDate(binding.tvStartSleepDate, startDate)
        }

        binding.tvStartSleepTime.setDebouncedClickListener {
            chooseTime(binding.tvStartSleepTime, startDate)
        }

        binding.tvEndSleepDate.setDebouncedClickListener {
            chooseDate(binding.tvEndSleepDate, endDate)
        }

        binding.tvEndSleepTime.setDebouncedClickListener {
            chooseTime(binding.tvEndSleepTime, endDate)
        }

        binding.tvDelete.setDebouncedClickListener {
            // The delete button currently does nothing with the drawing
            binding.drawView
        }

        binding.tvSave.setDebouncedClickListener {
            // sortedWith returns a new list ordered by PathPointStartX. The clamping below runs on
            // the elements of that sorted list.
            val points = binding.drawView.points
                .sortedWith(
                    kotlin.comparisons.compareBy(PathPointStartX())
                )
            points.forEach(ClampYConsumer(binding.drawView.measuredHeight))
            // Empty or non-numeric text in tvSleepAfter stops the save before fake is called.
            val sleepAfter = binding.tvSleepAfter.text.toString().toIntOrNull()
                ?: return@setDebouncedClickListener
            // The calendars are passed as epoch millis and the canvas height as a float, next to
            // the sorted points and a DrawBackAction bound to this fragment.
            viewModel.fake(points
                , startDate.timeInMillis
                , endDate.timeInMillis
                , sleepAfter
                , binding.drawView.measuredHeight.toFloat()
                , DrawBackAction(this)
            )

        }
    }
}
