package navigation

import android.app.Activity
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.ui.activity.MainActivity
import com.ralveza.intro.intro.IntroActivity
import com.ralveza.intro.intro.model.DataAds
import com.ralveza.intro.intro.model.Intro

object Navigator {
    /** The native ad unit of the intro's ad slot. */
    private const val INTRO_AD_UNIT = "nt_intro"

    /** Opens the intro pages with their ad slot; the intro ends on the main screen. */
    fun openNextScreen(activity: Activity, fromSetting: Boolean) {
        val intros = arrayListOf(
            Intro(R.drawable.img_intro_1, activity.getString(R.string.intro_1)),
            Intro(R.drawable.img_intro_2, activity.getString(R.string.intro_2)),
            Intro(R.drawable.img_intro_3, activity.getString(R.string.intro_3))
        )
        IntroActivity.start(activity, fromSetting, DataAds(true, INTRO_AD_UNIT, intros, MainActivity::class.java))
    }
}
