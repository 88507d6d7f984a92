package com.galmenia.sleeptracker.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

/**
 * BaseFragmentNoneVM with its own view model of viewModelClass() (so child dialogs can share it
 * through viewModels({ requireParentFragment() })); its messages show as toasts and its loading
 * flag as the progress dialog.
 */
abstract class BaseFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragmentNoneVM<V>() {
    lateinit var viewModel: VM

    abstract fun viewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[viewModelClass()]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.message.observe(viewLifecycleOwner) { toast(it) }
        viewModel.loadingStatus.observe(viewLifecycleOwner) { if (it) showLoading() else hideLoading() }
        super.onViewCreated(view, savedInstanceState)
    }
}
