/*
 * Hosts PolicyFragment in the frameView container and passes it the key_policy intent extra, which
 * defaults to 0, as its argument. The fragment is added only when the container is empty.
 */
package com.galmenia.sleeptracker.ui.activity

import android.os.Bundle
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseActivity
import com.galmenia.sleeptracker.databinding.ActivityPolicyBinding

class PolicyActivity : BaseActivity<ActivityPolicyBinding>() {
    override fun initView() {
        val bundle = Bundle()
        bundle.putInt("key_policy", intent.getIntExtra("key_policy", 0))
        // When the activity is recreated, a fragment may already be in the container; returning
        // here stops a second copy from being added.
        if (supportFragmentManager.findFragmentById(R.id.frameView) != null) return
        val f = PolicyFragment()
        f.setArguments(bundle)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.frameView, f)
        transaction.commit()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_policy
    }

    override fun initData() {
    }

    companion object {
    }
}
