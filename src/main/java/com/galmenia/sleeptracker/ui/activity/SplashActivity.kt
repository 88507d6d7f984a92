/*
 * Plays a splash animation, then either opens the main screen or reveals an intro with a tappable
 * privacy-policy link. The stored "key_is_first" flag (default true), together with MTCore.isn()
 * and Cpc.kp(), sets which sections show at start and which branch runs when the animation ends.
 * Tapping the start button clears the flag.
 */
package com.galmenia.sleeptracker.ui.activity

import navigation.Navigator
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.show
import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseActivity
import com.galmenia.sleeptracker.core.Cpc
import com.galmenia.sleeptracker.core.MTCore
import com.galmenia.sleeptracker.databinding.ActivitySplashBinding

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Builds the trimmed first part, a space, then the trimmed policy title, with only the title
     * clickable.
     */
    private fun inflateAgreementString() {
        val text =
            StringBuilder()
                .append(
                    getString(R.string.policy_first_part).trim { it <= ' ' }
                )
                .append(' ')
                .toString()
        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(
            ForegroundColorSpan(Color.BLACK),
            spannableString.length,
            spannableString.length,
            0
        )
        spannableString.append(getString(R.string.privacy_policy).trim { it <= ' ' })
        // The clickable range is the last N characters, where N is the policy string's length as
        // loaded. For example, a 10-character first part and a 14-character title give 11 to 25.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPolicy(1)
            }
        }, spannableString.length - getString(R.string.privacy_policy).length, spannableString.length, 0)

        // Without LinkMovementMethod, taps would not reach the ClickableSpan. The transparent
        // highlight keeps the link untinted while pressed.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPolicy.highlightColor = Color.TRANSPARENT
        binding.tvPolicy.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    private fun openPolicy(i: Int) {
        val intent = Intent(this, PolicyActivity::class.java)
        // This is only called with 1 here.
        intent.putExtra("key_policy", i)
        startActivity(intent)
    }

    override fun initData() {
        binding.tvLetGetStarted.setDebouncedClickListener {
            // Writing false before leaving makes later launches take the non-first branches in
            // initView and onAnimationEnd.
            appPreference.sharedPreferences.edit().putBoolean("key_is_first", false).apply()
            Navigator.openNextScreen(this, false)
            finish()
        }
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // First launch: show the intro and policy instead of going straight to the main screen
                if (appPreference.sharedPreferences.getBoolean("key_is_first", true) && MTCore.isn() && Cpc.kp()) {
                    binding.layoutPolicy.show()
                    binding.lottieView.visibility = View.GONE
                    binding.llIntro.show()
                    binding.imgIntro.show()
                } else {
                    // Reached when the flag is already false or either check returns false.
                    // Finishing keeps the splash off the back stack.
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    override fun initView() {
        binding.lottieView.setAnimation(R.raw.splash)
        binding.lottieView.playAnimation()
        inflateAgreementString()
        Cpc.kp()
        // This uses the same checks with the opposite flag value, so a returning user sees
        // llDesign instead of llIntro during the animation.
        if (!appPreference.sharedPreferences.getBoolean("key_is_first", true) && MTCore.isn() && Cpc.kp()) {
            binding.llDesign.show()
            binding.llIntro.visibility = View.GONE
        }
        MTCore.isn()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_splash
    }

}
