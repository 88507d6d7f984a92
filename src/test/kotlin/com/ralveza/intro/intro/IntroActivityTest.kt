/*
 * Robolectric tests of the intro flow. IntroActivity is started through IntroActivity.start from a
 * plain host activity, with two pages and a house campaign. Clicking next twice or skip once must
 * then open the target Activity class and finish the intro. launch also checks that, with no ad
 * loaded, the campaign fills the slot and the first page shows.
 */
package com.ralveza.intro.intro

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.ralveza.intro.ads.cp.IntroCPCampaignModel
import com.ralveza.intro.intro.model.DataAds
import com.ralveza.intro.intro.model.Intro
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /** Two pages ending on [Activity]; the house campaign has no images, so nothing is fetched. */
    private fun launch(): IntroActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val data = DataAds(true, "nt_intro", arrayListOf(
            Intro(R.drawable.img_intro_1, "first page"), Intro(R.drawable.img_intro_2, "second page")), Activity::class.java)
        data.cpCampaignModel = IntroCPCampaignModel("cp_intro", true, "House app", "Its promo", "com.example.house",
            "", "", "#2D73E5", "#FFFFFF", "Install")
        IntroActivity.start(host, false, data)
        // The host only records the intent that start sends; building IntroActivity from that
        // intent hands it DataAds as the app would.
        val intro = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // idle() runs the tasks queued on the main looper before the views are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The ads stand-in loads no ad: the house campaign takes the slot.
        assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.nativeCpViewGuide).visibility)
        assertEquals(View.GONE, intro.findViewById<View>(R.id.nativeAdViewGuide).visibility)
        assertEquals("House app", intro.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("first page", intro.findViewById<TextView>(R.id.tvContentGuide).text.toString())
        return intro
    }

    private fun assertOpensTargetAndFinishes(intro: IntroActivity) {
        // The target is the last argument of DataAds, here Activity itself; isFinishing shows the
        // intro called finish.
        assertEquals(Activity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun nextThroughThePagesOpensTheTarget() {
        val intro = launch()
        val next = intro.findViewById<TextView>(R.id.tvNextGuide)
        // The first click moves to the last page, whose button then reads intro_start.
        next.performClick()
        assertEquals(intro.getString(R.string.intro_start), next.text.toString())
        assertEquals("second page", intro.findViewById<TextView>(R.id.tvContentGuide).text.toString())
        next.performClick()
        assertOpensTargetAndFinishes(intro)
    }

    @Test
    fun skipOpensTheTarget() {
        val intro = launch()
        // Skip works from the first page, without passing the second.
        intro.findViewById<View>(R.id.tvSkipGuide).performClick()
        assertOpensTargetAndFinishes(intro)
    }
}
