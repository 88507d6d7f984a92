/*
 * Lets the user set bed time and alarm time on a clock slider and starts the sleep flow. Slider
 * edits are saved to appPreference as minutes of day, and the view model then recomputes the
 * period text, which reaches tvAlarm through LiveData. Tapping sleep may first ask for the
 * microphone through the base class launcher. Every path ends either at the charging reminder
 * dialog or at the sleep screen.
 */
package com.galmenia.sleeptracker.ui.fragment

import android.Manifest
import android.os.Bundle
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseFragment
import com.galmenia.sleeptracker.core.Cpc
import com.galmenia.sleeptracker.core.MTCore
import com.galmenia.sleeptracker.databinding.FragmentTrackerBinding
import com.galmenia.sleeptracker.ui.dialog.ChargingDialogFragment
import com.galmenia.sleeptracker.viewmodel.TrackerViewModel
import com.galmenia.sleeptracker.widget.ClockSlider
import app.permission.DeniedPermissionDialog
import app.ui.TimeUtils
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.setVisibleOrGone

class TrackerFragment : BaseFragment<FragmentTrackerBinding, TrackerViewModel>() {

    companion object {
        /**
         * The result of this request comes back through onGranted or onDenied.
         */
        private val AUDIO_PERMISSION = arrayOf(Manifest.permission.RECORD_AUDIO)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_tracker
    }

    override fun viewModelClass(): Class<TrackerViewModel> {
        return TrackerViewModel::class.java
    }

    override fun initData() {
        // Bed time is stored as minutes since midnight, so 1380 is shown as 23:00.
        binding.tvBedTime.text = TimeUtils.formatMinuteOfDay(appPreference.bedTime())
        viewModel.calculatePeriod(requireContext())
        viewModel.period.observe(viewLifecycleOwner) {
            binding.tvAlarm.text = it
        }
        // The slider works in fractional hours, so stored minutes are divided by 60: 1380 becomes
        // 23.0 and 450 becomes 7.5.
        binding.clockSlider.startHours = appPreference.bedTime() / 60f
        binding.clockSlider.endHours = appPreference.alarmTime() / 60f
        // A fragment result posted under this key moves straight to the sleep screen.
        listenFragmentResult("key_go_to_sleep") {
            replaceFragment(R.id.sleepFragment)
        }
    }

    override fun initView() {
        binding.tvSleep.setDebouncedClickListener {
            startAudioPermissionRequest()
        }
        binding.llBedTime.setDebouncedClickListener {
            openSetting()
        }
        binding.llAlarm.setDebouncedClickListener {
            openSetting(1)
        }
        // The slider is enabled, and the no-alarm hint hidden, only while the alarm is on. Both
        // read the preference once each time the view is built.
        binding.clockSlider.setEnable(appPreference.alarmEnabled())
        binding.llNoAlarm.setVisibleOrGone(!appPreference.alarmEnabled())
        binding.clockSlider.setOnTimeChangedListener(object : ClockSlider.OnTimeChangedListener {
            override fun onStartTimeChanged(startHour: Int, startMinute: Int) {
                // Converts back to minutes of day: 22 hours and 30 minutes is saved as 1350.
                appPreference.setBedTime(startHour * 60 + startMinute)
                binding.tvBedTime.text = TimeUtils.formatMinuteOfDay(appPreference.bedTime())
                // A bed time change calls setAlarm, while an alarm time change only recalculates
                // the period.
                viewModel.setAlarm(requireContext())
            }

            override fun onEndTimeChanged(endHour: Int, endMinute: Int) {
                appPreference.setAlarmTime(endHour * 60 + endMinute)
                // The observer registered in initData then writes the new period into tvAlarm.
                viewModel.calculatePeriod(requireContext())
            }

        })
    }

    // Asks for the microphone only when it is missing and both core checks pass;
    // otherwise goes on with the charging reminder or the sleep screen.
    private fun startAudioPermissionRequest() {
        val permissions = AUDIO_PERMISSION
        if (!allPermissionGranted(permissions)) {
            if (MTCore.isn()) {
                if (Cpc.kp()) {
                    getRequestLauncher().launch(permissions)
                } else {
                    // The reminder defaults to shown when this preference has never been written.
                    if (appPreference.preferences.getBoolean("key_is_remind_charging", true)) {
                        openDialogFragment(ChargingDialogFragment())
                    } else {
                        replaceFragment(R.id.sleepFragment)
                    }
                }
            } else {
                if (appPreference.preferences.getBoolean("key_is_remind_charging", true)) {
                    openDialogFragment(ChargingDialogFragment())
                } else {
                    replaceFragment(R.id.sleepFragment)
                }
            }
        } else {
            if (appPreference.preferences.getBoolean("key_is_remind_charging", true)) {
                openDialogFragment(ChargingDialogFragment())
            } else {
                replaceFragment(R.id.sleepFragment)
            }
        }
    }

    /**
     * Position 0 comes from the bed time row and 1 from the alarm row. It is passed to the
     * settings screen under key_position.
     */
    private fun openSetting(position: Int = 0) {
        val bundle = Bundle()
        bundle.putInt("key_position", position)
        replaceFragment(R.id.settingFragment, bundle)
    }

    override fun onDenied() {
        // After a refusal the sleep screen is not opened.
        DeniedPermissionDialog(requireContext(), getString(R.string.denied_permission_camera)).show()
    }

    override fun onGranted() {
        // The same branch is used when the permission was already held.
        if (appPreference.preferences.getBoolean("key_is_remind_charging", true)) {
            openDialogFragment(ChargingDialogFragment())
        } else {
            replaceFragment(R.id.sleepFragment)
        }
    }
}
