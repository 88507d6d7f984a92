/*
 * Robolectric tests cover the main screen's tabs and what they lead to: bottom-navigation
 * switching and back handling, sharing and rating from the tools tab, saving a hand-drawn night,
 * and the microphone path to the sleep screen. main() builds MainActivity and idles 200 ms so the
 * nav host and pager settle. shownTab() finds the visible page through the nav host, MainFragment
 * and the ViewPager2 tag. Stored nights are read back through the DAO from Koin, and tearDown
 * closes the database singleton and stops Koin between tests.
 */
package com.galmenia.sleeptracker.ui.fragment

import android.content.Intent
import android.view.View
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.bottom.rating.RateBottomDialog
import com.galmenia.sleeptracker.room.db.DataBaseManager
import com.galmenia.sleeptracker.ui.activity.MainActivity
import com.galmenia.sleeptracker.widget.CanvasView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() {
        DataBaseManager.instance?.close()
        DataBaseManager.instance = null
        stopKoin()
    }

    /**
     * The 200 ms default covers fragment transactions and page changes.
     */
    private fun idle(millis: Long = 200) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * The nav host's primary navigation fragment is MainFragment. FragmentStateAdapter tags each
     * page "f" plus its item id, which this lookup takes to equal the current position.
     */
    private fun MainActivity.shownTab(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val mainFragment = host.childFragmentManager.primaryNavigationFragment as MainFragment
        val page = findViewById<ViewPager2>(R.id.viewPager).currentItem
        return mainFragment.childFragmentManager.findFragmentByTag("f$page")!!
    }

    @Test
    fun bottomNavigationSwitchesTheThreeTabsAndBackTwiceFinishes() {
        val main = main()
        val bottom = main.findViewById<BottomNavigationView>(R.id.bottomView)
        // Tab mapping: home shows the tracker, list shows the report and form shows the tools.
        assertTrue(main.shownTab() is TrackerFragment)
        bottom.selectedItemId = R.id.list
        idle()
        assertTrue(main.shownTab() is ReportFragment)
        bottom.selectedItemId = R.id.form
        idle()
        assertTrue(main.shownTab() is ToolFragment)

        // The first back from another tab returns to home. The second back at home does not
        // finish; the third one does.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.home, bottom.selectedItemId)
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun toolsTabSharesAndRatesIntoMailOrStore() {
        val main = main()
        main.findViewById<BottomNavigationView>(R.id.bottomView).selectedItemId = R.id.form
        idle()
        // Share opens a chooser wrapping an ACTION_SEND intent.
        main.findViewById<View>(R.id.tvShare).performClick()
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        // Three stars should lead to mail (SENDTO); five stars lead to the store page (VIEW),
        // whose URL ends in id=<package>.
        for ((stars, expected) in listOf(3f to Intent.ACTION_SENDTO, 5f to Intent.ACTION_VIEW)) {
            main.findViewById<View>(R.id.tvFeedback).performClick()
            idle()
            // The sheet is looked up again on each pass because each feedback click shows a new
            // one.
            val sheet = main.supportFragmentManager.findFragmentByTag("bottom_rating") as RateBottomDialog
            sheet.requireView().findViewById<android.widget.RatingBar>(R.id.rating_bar).rating = stars
            sheet.requireView().findViewById<View>(R.id.tv_submit).performClick()
            idle()
            val next = shadowOf(main).nextStartedActivity
            assertEquals(expected, next.action)
            if (expected == Intent.ACTION_VIEW) assertTrue(next.dataString!!.endsWith("id=" + app.packageName))
        }
    }

    @Test
    fun aDrawnCurveIsSavedAsANight() {
        val main = main()
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        // Navigates to the draw screen directly through the nav controller.
        androidx.navigation.fragment.NavHostFragment.findNavController(host).navigate(R.id.drawFragment)
        idle()
        // Sets start to 1:00 and end to 9:00 through the time pickers, an 8 h span.
        for ((field, hour) in listOf(R.id.tvStartSleepTime to 1, R.id.tvEndSleepTime to 9)) {
            main.findViewById<View>(field).performClick()
            idle()
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog).apply {
                updateTime(hour, 0)
                getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            }
            idle()
        }
        assertEquals("9:00", main.findViewById<TextView>(R.id.tvEndSleepTime).text.toString())
        val canvas = main.findViewById<CanvasView>(R.id.drawView)
        // The first 29 moves stay near the bottom (0.9 h) and the rest near the top (0.1 h),
        // stepping 5 px across 300 px.
        val h = canvas.height.toFloat()
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, h / 2, 0))
        for (i in 1..60) canvas.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, MotionEvent.ACTION_MOVE, i * 5f, if (i < 30) h * 0.9f else h * 0.1f, 0))
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 300f, h * 0.1f, 0))
        // An empty "sleep after" field stops the save: nothing is stored.
        main.findViewById<EditText>(R.id.tvSleepAfter).setText("")
        main.findViewById<View>(R.id.tvSave).performClick()
        Thread.sleep(510)
        // With 42 in the field the save runs, and the stored night's noise is 42.
        main.findViewById<EditText>(R.id.tvSleepAfter).setText("42")
        main.findViewById<View>(R.id.tvSave).performClick()

        val dao = GlobalContext.get().get<DataBaseManager>().sleepDao()
        // The save is asynchronous, so the loop polls the day's nights and idles the looper for up
        // to 5 s.
        var nights = runBlocking { dao.getSleepsOnDay(System.currentTimeMillis()) }
        val deadline = System.currentTimeMillis() + 5_000
        while (nights.isEmpty() && System.currentTimeMillis() < deadline) {
            idle(); Thread.sleep(50); nights = runBlocking { dao.getSleepsOnDay(System.currentTimeMillis()) }
        }
        val night = nights.single()
        assertEquals(42, night.noise)
        // The duration is rounded down to whole minutes: 1:00 to 9:00 gives 8 × 3 600 000 ms.
        assertEquals(8 * 3_600_000L, (night.wakeUp - night.startSleep) / 60_000 * 60_000)
        // Drawn low on the canvas then high: the first half is REM, the second awake, nothing else.
        assertTrue(night.rem > 0 && night.awake > 0)
        assertEquals(0L, night.deepSleep + night.lightSleep)
        // All the night's time is split between REM and awake.
        assertEquals(night.wakeUp - night.startSleep, night.rem + night.awake)
        // sleepPhase is stored as a JSON array.
        assertTrue(night.sleepPhase.startsWith("["))
    }

    @Test
    fun startTrackingAsksForTheMicrophoneThenTheChargingSheetOpensTheSleepScreen() {
        val main = main()
        // Start-tracking requests permissions that include RECORD_AUDIO.
        main.findViewById<View>(R.id.tvSleep).performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertTrue(android.Manifest.permission.RECORD_AUDIO in request.requestedPermissions)
        val granted = IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED }
        // Grants in the shadow app as well, so later permission checks pass, then delivers the
        // result.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted)
        idle()

        // The charging sheet appears, and its understood button opens SleepActivity.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.tvUnderStand).performClick()
        idle()
        assertEquals(com.galmenia.sleeptracker.ui.activity.SleepActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun microphoneDeniedForGoodShowsTheSettingsDialog() {
        val main = main()
        main.findViewById<View>(R.id.tvSleep).performClick()
        val request = shadowOf(main).lastRequestedPermission
        // Every permission is denied. The dialog's content must be the denied_permission_camera
        // string.
        val denied = IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED }
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.denied_permission_camera),
            dialog.findViewById<android.widget.TextView>(R.id.tvContent).text.toString())
    }
}
