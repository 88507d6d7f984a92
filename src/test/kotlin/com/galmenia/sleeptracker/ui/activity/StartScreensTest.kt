/*
 * Robolectric tests cover the screens around launch: splash routing on first and later launches,
 * the policy page's offline view, the in-app update snackbar and the settings dialog shown after
 * notifications are denied. Before each test, Lottie's executor is swapped so compositions load on
 * the calling thread. After each test, the update holder, the database singleton and Koin are
 * cleared. Timed screen logic advances by idling the paused main looper a set number of
 * milliseconds. shown() replays the visibility dispatch a real window performs, so the splash
 * animation can run.
 */
package com.galmenia.sleeptracker.ui.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.room.db.DataBaseManager
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.ralveza.intro.intro.IntroActivity
import com.airbnb.lottie.LottieTask
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import update.AppUpdateManagerConfig
import update.AppUpdateManagerHolder
import update.AppUpdateManagerImpl
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * This is the preferences file named after the package; the tests read "key_is_first" from it.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /** Lottie loads compositions on a pool; run it in place so the looper's clock drives the animation. */
    @Before
    fun loadLottieInPlace() {
        // Runs each Lottie task synchronously in the calling thread.
        LottieTask.EXECUTOR = java.util.concurrent.Executor { it.run() }
    }

    @After
    fun tearDown() {
        // Removes the installed update component, so later tests do not get the fake manager.
        AppUpdateManagerHolder.instance = null
        DataBaseManager.instance?.close()
        DataBaseManager.instance = null
        stopKoin()
    }

    /**
     * Advances the looper clock by millis and runs everything that falls due in that span.
     */
    private fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    @Test
    fun laterLaunchGoesStraightToTheMainScreen() {
        // On a later launch the splash opens MainActivity after its delay and finishes itself.
        prefs.edit().putBoolean("key_is_first", false).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get().shown()
        idle(2_000)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstLaunchShowsThePanelThenTheIntro() {
        // On a first launch (key_is_first unset), the splash shows the policy panel after 2 s and
        // hides the animation.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get().shown()
        idle(2_000)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.layoutPolicy).visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.lottieView).visibility)

        // Get-started opens the intro and stores key_is_first = false. Reading with a default of
        // true makes the check prove the write.
        splash.findViewById<View>(R.id.tvLetGetStarted).performClick()
        assertEquals(IntroActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(!prefs.getBoolean("key_is_first", true))
    }

    @Test
    fun policyShowsTheOfflineViewWithoutNetworkAndRetryReloads() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Keeps the original network info so it can be restored before the retry.
        val online = cm.activeNetworkInfo
        // With no active network, the page opened with key_policy 1 shows the privacy-policy title
        // and the empty view instead of the web view.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        val controller = Robolectric.buildActivity(PolicyActivity::class.java, Intent(app, PolicyActivity::class.java).putExtra("key_policy", 1)).setup()
        val policy = controller.get()
        idle(100)
        assertEquals(app.getString(R.string.privacy_policy), policy.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.VISIBLE, policy.findViewById<View>(R.id.llEmpty).visibility)
        assertEquals(View.GONE, policy.findViewById<View>(R.id.webView).visibility)

        // Restoring the network and tapping retry swaps the two views back.
        shadowOf(cm).setDefaultNetworkActive(true)
        shadowOf(cm).setActiveNetworkInfo(online)
        policy.findViewById<View>(R.id.btnRetry).performClick()
        assertEquals(View.GONE, policy.findViewById<View>(R.id.llEmpty).visibility)
        assertEquals(View.VISIBLE, policy.findViewById<View>(R.id.webView).visibility)
        // A rotation keeps one policy page.
        assertEquals(1, controller.recreate().get().supportFragmentManager.fragments.size)
    }

    @Test
    fun downloadedUpdateOffersARestart() {
        // With config 0, the component's manager delegates to a FakeAppUpdateManager, so the test
        // drives the update by hand. It is installed before MainActivity is built.
        val component = AppUpdateManagerImpl(AppUpdateManagerConfig(0, app))
        AppUpdateManagerHolder.instance = component
        val fake = component.managerProvider.get().delegate as FakeAppUpdateManager
        // Reporting version code 2 as available makes MainActivity show the confirmation dialog.
        fake.setUpdateAvailable(2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(100)

        assertTrue(fake.isConfirmationDialogVisible)
        // Acceptance, download start and completion go through the fake. Idling then lets the
        // screen's listener show the snackbar.
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
        idle(100)

        // Searches the whole window from the update view's root. single() requires exactly one
        // snackbar.
        val content = main.findViewById<View>(R.id.viewUpdateInApp).rootView.findViewsOf(SnackbarContentLayout::class.java).single()
        assertEquals(app.getString(R.string.app_update_action), content.actionView.text.toString())
        // The restart action completes the update, which the fake reports as its install splash
        // screen.
        content.actionView.performClick()
        idle(100)
        assertTrue(fake.isInstallSplashScreenVisible)
    }

    @Test
    fun deniedNotificationPermissionLeadsToTheAppSettings() {
        // With notifications disabled, MainActivity requests POST_NOTIFICATIONS during setup, and
        // the test answers with a denial.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle(100)

        // The denial opens a dialog. Its setting button opens this app's details settings with a
        // package URI and closes the dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tvSetting).performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        assertTrue(!dialog.isShowing)
    }

    /**
     * Depth-first search: a matching view returns itself without visiting its children, a
     * ViewGroup concatenates its children's results, and any other view gives an empty list.
     */
    private fun <T : View> View.findViewsOf(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).findViewsOf(type) }
        else emptyList()

    /**
     * The host's part when the window shows: Robolectric leaves the aggregated visibility of the
     * content unset after the activity sets its content view a second time, so the splash
     * animation (whose drawable plays only while visible) would never start.
     */
    private fun <T : android.app.Activity> T.shown(): T = apply {
        // dispatchVisibilityAggregated is not public API, so reflection invokes it on the decor
        // view with true. apply returns the activity for chaining.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(window.decorView, "dispatchVisibilityAggregated",
            org.robolectric.util.ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
    }
}
