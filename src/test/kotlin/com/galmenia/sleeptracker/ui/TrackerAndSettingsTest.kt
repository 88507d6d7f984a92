/*
 * Tests the tracker screen and the settings pages inside a real navigation graph, with preferences
 * read and written through the AppPreference that Koin provides. host() builds a visible activity
 * whose NavHostFragment runs the app's graph with the fragment under test added as start
 * destination. current() and page() then reach the shown fragment or a settings page. Pickers,
 * dialogs, switches and touches on the clock slider are driven directly, and the results are
 * checked in preferences, texts, the alarm manager and the posted notification. The view models
 * are also called directly to check the alarm window and the sleep-goal clamping rules.
 */
package com.galmenia.sleeptracker.ui

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.view.children
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.AppPreference
import com.galmenia.sleeptracker.databinding.DialogSelectRemindBinding
import com.galmenia.sleeptracker.databinding.FragmentSettingAlarmBinding
import com.galmenia.sleeptracker.databinding.FragmentSettingBinding
import com.galmenia.sleeptracker.databinding.FragmentSettingSleepBinding
import com.galmenia.sleeptracker.databinding.FragmentTrackerBinding
import com.galmenia.sleeptracker.recorder.DailyReceiver
import com.galmenia.sleeptracker.ui.activity.MainActivity
import com.galmenia.sleeptracker.ui.dialog.SelectRemindDialog
import com.galmenia.sleeptracker.ui.dialog.SelectSnoozeDialog
import com.galmenia.sleeptracker.ui.dialog.SelectWakeupPeriodDialog
import com.galmenia.sleeptracker.ui.fragment.SettingAlarmFragment
import com.galmenia.sleeptracker.ui.fragment.SettingBedTimeFragment
import com.galmenia.sleeptracker.ui.fragment.SettingFragment
import com.galmenia.sleeptracker.ui.fragment.TrackerFragment
import com.galmenia.sleeptracker.viewmodel.SettingViewModel
import com.galmenia.sleeptracker.viewmodel.TrackerViewModel
import com.galmenia.sleeptracker.base.BaseBottomSheetDialogFragment
import com.galmenia.sleeptracker.base.BaseFragmentNoneVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class TrackerAndSettingsTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Resolved from Koin on each use, so it is the instance the screens use.
     */
    private val pref: AppPreference get() = GlobalContext.get().get()

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A nav host whose graph is nav_main with [start] added as its start destination. */
    private fun host(start: Class<out Fragment>, args: Bundle? = null): NavHostFragment {
        // The activity is made visible so views are measured and laid out; the slider's width is
        // needed for touch coordinates.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        val graph = nav.navInflater.inflate(R.xml.nav_main)
        // A fragment destination with a fresh id, naming the class under test.
        val first = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
            .apply { id = View.generateViewId(); setClassName(start.name) }
        graph.addDestination(first)
        graph.setStartDestination(first.id)
        // The arguments reach the start destination, for example key_position for the settings
        // screen.
        nav.setGraph(graph, args)
        idle()
        return host
    }

    /**
     * The fragments under test extend one of two base classes, and each exposes its binding.
     */
    private fun <B> Fragment.binding(): B = @Suppress("UNCHECKED_CAST") when (this) {
        is BaseFragmentNoneVM<*> -> binding as B
        else -> (this as BaseBottomSheetDialogFragment<*>).binding as B
    }

    /**
     * The nav host's primary navigation fragment is the destination now shown.
     */
    private fun current(host: NavHostFragment) = host.childFragmentManager.primaryNavigationFragment!!

    /**
     * ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, here its
     * position.
     */
    private fun page(setting: Fragment, index: Int) = setting.childFragmentManager.findFragmentByTag("f$index")!!

    /** Sets a picker and reports that its scrolling stopped, as the picker does after a fling. */
    private fun NumberPicker.scrollTo(value: Int) {
        this.value = value
        // The listener field is private, so it is read by reflection.
        val field = NumberPicker::class.java.getDeclaredField("mOnScrollListener").apply { isAccessible = true }
        (field.get(this) as NumberPicker.OnScrollListener).onScrollStateChange(this, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
    }

    /** Opens the dialog from [row], sets its pickers and saves; gives the dialog. */
    private fun saveDialog(owner: Fragment, row: View, hour: Int?, minute: Int, shown: String): BaseBottomSheetDialogFragment<*> {
        row.performClick()
        idle()
        // Exactly one bottom sheet must be open among the owner's children.
        val dialog = owner.childFragmentManager.fragments.filterIsInstance<BaseBottomSheetDialogFragment<*>>().single()
        // All three dialogs are read through the same layout binding.
        val b = dialog.binding<DialogSelectRemindBinding>()
        // Null leaves the hour picker as it is, for dialogs that only set minutes.
        hour?.let { b.npHour.value = it }
        b.npMinute.value = minute
        // The selected row shows the formatter's text, light on the dialog's background.
        val selected = b.npMinute.children.filterIsInstance<EditText>().single()
        assertEquals(shown, selected.text.toString())
        assertEquals(context.getColor(R.color.light_1), selected.currentTextColor)
        b.tvSave.performClick()
        idle()
        return dialog
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // A bare event at the given view coordinates, timestamped now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun trackerDragSavesAlarmAndWindowAndAlarmRowOpensSettingsOnAlarmPage() {
        pref.setBedTime(23 * 60)
        pref.setAlarmTime(7 * 60)
        val host = host(TrackerFragment::class.java)
        val b = current(host).binding<FragmentTrackerBinding>()
        assertEquals("23:00", b.tvBedTime.text.toString())
        // With the default 30-minute wake-up period, a 07:00 alarm opens its window at 06:30.
        assertEquals("06:30 - 07:00", b.tvAlarm.text.toString())
        assertEquals(View.GONE, b.llNoAlarm.visibility)

        // Drag the alarm handle (07:00, 105° on the 24-hour dial) to 128°, 8 h 32 min, which snaps to 08:30.
        val slider = b.clockSlider
        val c = slider.width / 2f
        // The dial's border is 36 dp.
        val border = 36 * slider.resources.displayMetrics.density
        // The handles sit on a circle of radius (width − border) / 2 − border / 2 around the
        // centre.
        val r = (slider.width - border) / 2 - border / 2
        // Angles run clockwise from the top: 0° gives (c, c − r) and 90° gives (c + r, c).
        fun at(deg: Double) = Math.toRadians(deg).let { floatArrayOf(c + (sin(it) * r).toFloat(), c - (cos(it) * r).toFloat()) }
        val (x0, y0) = at(105.0).let { it[0] to it[1] }
        val (x1, y1) = at(128.0).let { it[0] to it[1] }
        touch(slider, MotionEvent.ACTION_DOWN, x0, y0)
        touch(slider, MotionEvent.ACTION_MOVE, x1, y1)
        touch(slider, MotionEvent.ACTION_UP, x1, y1)
        idle()
        // Moving the alarm leaves the bed time untouched.
        assertEquals(8 * 60 + 30, pref.getAlarmTime())
        assertEquals(23 * 60, pref.getBedTime())
        assertEquals("08:00 - 08:30", b.tvAlarm.text.toString())

        b.llAlarm.performClick()
        idle()
        assertEquals(R.id.settingFragment, host.navController.currentDestination!!.id)
        val setting = current(host)
        // The alarm row opens settings with key_position 1, which selects the alarm page.
        assertEquals(1, setting.requireArguments().getInt("key_position"))
        assertEquals(1, setting.binding<FragmentSettingBinding>().viewPager.currentItem)
        setting.binding<FragmentSettingBinding>().imgBack.performClick()
        idle()
        assertTrue(current(host) is TrackerFragment)
    }

    @Test
    fun trackerWithAlarmOffShowsNoAlarmAndIgnoresTheSlider() {
        pref.prefs.edit().putBoolean("key_is_alarm", false).apply()
        val b = current(host(TrackerFragment::class.java)).binding<FragmentTrackerBinding>()
        assertEquals(context.getString(R.string.label_off), b.tvAlarm.text.toString())
        assertEquals(View.VISIBLE, b.llNoAlarm.visibility)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        // With the alarm off the slider does not take the touch.
        assertFalse(b.clockSlider.onTouchEvent(down))
    }

    @Test
    fun trackerWindowRules() {
        val vm = TrackerViewModel()
        // Alarm at 00:10.
        pref.setAlarmTime(10)
        vm.calculatePeriod(context)
        idle()
        // The window opens the wake-up period (30 min) before the alarm, across midnight here.
        assertEquals("23:40 - 00:10", vm.period.value)
        pref.prefs.edit().putBoolean("key_is_smart_alarm", false).apply()
        vm.calculatePeriod(context)
        idle()
        // With the smart alarm off, only the alarm time is shown, not a window.
        assertEquals("00:10", vm.period.value)
    }

    @Test
    fun reminderIsScheduledBeforeBedTimeAndPostsTheNotification() {
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        pref.prefs.edit().putBoolean("key_is_remind_sleep", false).apply()
        TrackerViewModel().setAlarm(context)
        // With the reminder off nothing is scheduled.
        assertNull(alarms.peekNextScheduledAlarm())

        // Bed time 00:15 with the default 30-minute reminder: the day before's 23:45.
        pref.prefs.edit().putBoolean("key_is_remind_sleep", true).apply()
        pref.setBedTime(15)
        TrackerViewModel().setAlarm(context)
        val alarm = alarms.peekNextScheduledAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(23, at[Calendar.HOUR_OF_DAY])
        assertEquals(45, at[Calendar.MINUTE])
        // The trigger lies in the future and repeats daily, firing DailyReceiver.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(DailyReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // Called directly, the receiver posts notification 5, titled go_to_sleep, that opens
        // MainActivity.
        DailyReceiver().onReceive(context, Intent())
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(5)
        assertEquals(context.getString(R.string.go_to_sleep), shadowOf(posted).contentTitle.toString())
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun bedTimePickerSavesBedTimeGoalAndReminderDialog() {
        pref.setAlarmTime(8 * 60)
        val setting = current(host(SettingFragment::class.java, Bundle().apply { putInt("key_position", 0) }))
        val bedPage = page(setting, 0) as SettingBedTimeFragment
        val b = bedPage.binding<FragmentSettingSleepBinding>()
        // The bed-time hour picker opens at 23.
        assertEquals(23, b.npHourBed.value)
        b.npHourBed.scrollTo(22)
        b.npMinuteBed.scrollTo(30)
        idle()
        assertEquals(22 * 60 + 30, pref.getBedTime())
        // From 22:30 to the 08:00 alarm is 570 minutes, shown as 9 h 30 min.
        assertEquals("Sleep goal: 9 h 30 min", b.tvGoal.text.toString())

        // The minute picker steps by five minutes: value 3 shows 15 m, so one hour and 15 minutes
        // gives the 75 stored.
        val dialog = saveDialog(bedPage, b.llBefore, 1, 3, "15 m")
        assertTrue(dialog is SelectRemindDialog)
        assertEquals(75, pref.prefs.getInt("key_remind_before_bed", 0))
        assertEquals("1 h 15 min", b.tvBefore.text.toString())
    }

    @Test
    fun alarmSettingsSwitchesAndDialogs() {
        pref.setAlarmTime(8 * 60)
        val setting = current(host(SettingFragment::class.java, Bundle().apply { putInt("key_position", 1) }))
        idle()
        val alarmPage = page(setting, 1) as SettingAlarmFragment
        val b = alarmPage.binding<FragmentSettingAlarmBinding>()

        assertTrue(saveDialog(alarmPage, b.llWakeup, null, 3, "15 m") is SelectWakeupPeriodDialog)
        assertEquals(15, pref.getWakeUpPeriod())
        assertEquals("15 min", b.tvWakeUp.text.toString())
        // The string's markup is stripped before comparing. A 15-minute period before the 08:00
        // alarm gives 07:45 - 08:00.
        assertEquals(context.getString(R.string.smart_wake_up, "07:45 - 08:00").replace(Regex("<[^>]*>"), ""), b.tvWakeUpDesc.text.toString())

        // Value 2 is 2 × 5 = 10 minutes of snooze.
        assertTrue(saveDialog(alarmPage, b.llSnooze, null, 2, "10 m") is SelectSnoozeDialog)
        assertEquals(10, pref.getSnoozeTime())
        assertEquals("10 min", b.tvSnooze.text.toString())

        b.swSmart.performClick()
        assertFalse(pref.prefs.getBoolean("key_is_smart_alarm", true))
        // With the smart alarm off, the wake-up period row is hidden.
        assertEquals(View.GONE, b.llWakeup.visibility)
        b.swAlarm.performClick()
        idle()
        assertFalse(pref.isAlarmEnabled())
        // With the alarm off, the snooze and vibration rows are hidden.
        assertEquals(View.GONE, b.llSnooze.visibility)
        assertEquals(View.GONE, b.llVibration.visibility)
    }

    @Test
    fun sleepGoalIsClampedToOneToTwentyHours() {
        val vm = SettingViewModel()
        var calls = 0
        // A bed time 30 min before the alarm moves the bed time back to an hour before it, across midnight.
        pref.setBedTime(0)
        pref.setAlarmTime(30)
        // Passing true moves the bed time. A 30-minute goal is below the one-hour minimum, so
        // 00:00 becomes 23:30, the message is set and the callback runs.
        vm.calculateGoal(true) { calls++ }
        idle()
        assertEquals(23 * 60 + 30, pref.getBedTime())
        assertEquals(60, vm.goal.value)
        assertEquals(R.string.content_time_min, vm.message.value)
        // An alarm 20 min after bed time moves the alarm to an hour after it, past midnight.
        pref.setBedTime(23 * 60)
        pref.setAlarmTime(23 * 60 + 20)
        // Without the flag the alarm moves instead: from 23:00, one hour later is 00:00.
        vm.calculateGoal { calls++ }
        assertEquals(0, pref.getAlarmTime())
        // An alarm 23 h after bed time moves the alarm to 20 h after it.
        pref.setBedTime(9 * 60)
        pref.setAlarmTime(8 * 60)
        // A 23-hour goal exceeds 20 hours, so the alarm becomes 09:00 + 20 h, which is 05:00 the
        // next day.
        vm.calculateGoal { calls++ }
        idle()
        assertEquals(5 * 60, pref.getAlarmTime())
        assertEquals(20 * 60, vm.goal.value)
        // In range: nothing moves and the callback does not run.
        pref.setAlarmTime(17 * 60)
        vm.calculateGoal { calls++ }
        idle()
        assertEquals(8 * 60, vm.goal.value)
        // The callback ran only for the three clamped cases.
        assertEquals(3, calls)
    }
}
