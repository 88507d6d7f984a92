package com.galmenia.sleeptracker.base

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

/**
 * A binding fragment with its own view model, of the class viewModelClass() names. The model's
 * messages show as toasts and its loading status as the progress dialog.
 */
abstract class BaseFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragmentNoneVM<V>() {

    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass()] }

    abstract fun viewModelClass(): Class<VM>

    override fun initView(view: View) {
        super.initView(view)
        viewModel.message.observe(viewLifecycleOwner) { toast(it) }
        viewModel.loadingStatus.observe(viewLifecycleOwner) { if (it == true) showLoading() else hideLoading() }
    }
}
