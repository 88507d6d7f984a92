package com.galmenia.sleeptracker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.room.db.DataBaseManager
import com.galmenia.sleeptracker.ui.activity.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.airbnb.lottie.LottieTask
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command (README): does the host's part under Robolectric. It launches SplashActivity as
 * the launcher would, lets the animation end, follows the app to each screen it opens the way a
 * user does, prints what each screen shows (visible views with ids and texts) and saves a PNG of it
 * under app/target/screens. Not named like a test, so `mvn test` leaves it out; run it with
 * `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class StartApp {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val out = File("target/screens").apply { mkdirs() }

    /** Lottie loads compositions on a pool; run it in place so the looper's clock drives the animation. */
    @Before
    fun loadLottieInPlace() {
        LottieTask.EXECUTOR = java.util.concurrent.Executor { it.run() }
    }

    @After
    fun tearDown() {
        DataBaseManager.instance?.close()
        DataBaseManager.instance = null
        stopKoin()
    }

    @Test
    fun walkTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get().shown()
        show(splash, "1-splash")
        idle(2_000)
        show(splash, "2-first-launch-panel")
        splash.findViewById<View>(R.id.tvLetGetStarted).performClick()

        val intro = follow(splash)
        show(intro, "3-intro")
        var main: Activity? = null
        for (page in 1..10) {
            intro.findViewById<View>(R.id.tvNextGuide).performClick()
            idle(500)
            val next = shadowOf(intro).peekNextStartedActivity()
            if (next != null) {
                main = follow(intro)
                break
            }
            show(intro, "3-intro-page-$page")
        }
        main!!
        show(main, "4-main-tracker")
        val bottom = main.findViewById<BottomNavigationView>(R.id.bottomView)
        bottom.selectedItemId = R.id.list
        idle(500)
        show(main, "5-main-report-journal")
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).let { it.selectTab(it.getTabAt(1)) }
        idle(500)
        show(main, "5-main-report-statistics")
        bottom.selectedItemId = R.id.form
        idle(500)
        show(main, "6-main-tools")
        bottom.selectedItemId = R.id.home
        idle(500)
        main.findViewById<View>(R.id.llBedTime).performClick()
        idle(500)
        show(main, "7-settings")
        (main as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idle(500)

        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        main.findViewById<View>(R.id.tvSleep).performClick()
        idle(500)
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        show(sheet.window!!.decorView, "8-charging-sheet")
        sheet.findViewById<View>(R.id.tvUnderStand).performClick()
        idle(500)
        show(follow(main), "9-sleep-screen")
    }

    /** The activity that [from] started last, created and resumed as the system would. */
    private fun follow(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle(500) }
    }

    private fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

    private fun show(activity: Activity, name: String) = show(activity.window.decorView, name, activity.javaClass.simpleName)

    private fun show(root: View, name: String, screen: String = "dialog") {
        println("== $name: $screen")
        print(root, "  ")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        if (id != null || text != null) {
            println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }

    /**
     * The host's part when the window shows: Robolectric leaves the aggregated visibility of the
     * content unset after the activity sets its content view a second time, so the splash
     * animation (whose drawable plays only while visible) would never start.
     */
    private fun <T : android.app.Activity> T.shown(): T = apply {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(window.decorView, "dispatchVisibilityAggregated",
            org.robolectric.util.ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
    }
}
