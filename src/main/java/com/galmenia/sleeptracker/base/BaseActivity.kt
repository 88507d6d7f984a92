/*
 * Base activity that injects the preference store and database manager through Koin, inflates a
 * data-binding layout in onCreate, and then calls initView followed by initData. Subclasses supply
 * the layout and both hooks. beforeCreateView runs just before inflation, while binding is still
 * unset.
 */
package com.galmenia.sleeptracker.base

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.galmenia.sleeptracker.room.db.DataBaseManager
import org.koin.java.KoinJavaComponent.inject

abstract class BaseActivity<V : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: V
    @get:JvmName("appPreference")
    val appPreference by inject<AppPreference>(AppPreference::class.java)
    fun getAppPreference() = appPreference
    val appDB by inject<DataBaseManager>(DataBaseManager::class.java)

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun initView()
    abstract fun initData()
    override fun attachBaseContext(newBase: Context?) {
        // Enables vector drawables from resources before the base context is attached.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.attachBaseContext(newBase)
    }
    /**
     * Each call registers another callback tied to this activity's lifecycle, and the dispatcher
     * runs the latest enabled one.
     */
    fun handleBackPress(action: () -> Unit){
        onBackPressedDispatcher.addCallback(this,object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                action.invoke()
            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeCreateView()
        binding = DataBindingUtil.setContentView(this, getLayoutRes())
        setContentView(binding.root)
        initView()
        initData()
    }

    open fun beforeCreateView() {}
}
