/*
 * Base dialog fragment that inflates a data-binding layout and calls initView then initData after
 * the view exists. It also offers navigation, activity-level fragment results and a yes/no
 * confirmation dialog. Subclasses provide only the layout and the two hooks.
 */
package com.galmenia.sleeptracker.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ui.ViewExtensions.setDebouncedClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.java.KoinJavaComponent.inject

abstract class BaseDialogFragment<V : ViewDataBinding> : AppCompatDialogFragment() {
    lateinit var binding: V
    @get:JvmName("appPreference")
    val appPreference by inject<AppPreference>(AppPreference::class.java)
    fun getAppPreference() = appPreference

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun initView()
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the no-title theme
        // to take effect.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the dialog hosts the returned root.
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutRes(),
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so binding is initialized for both hooks.
        initView()
        initData()
    }

    fun replaceFragment(
        @IdRes destinationId: Int, bundle: Bundle? = null, popCurrent: Boolean = false
    ) {
        val navOptionBuilder = NavOptions.Builder()
        // Example: with popCurrent true, navigating from destination A to B pops A inclusively, so
        // Back from B skips A. A null current destination yields popUpTo -1.
        if (popCurrent) {
            val backStackEntry: NavDestination? = findNavController().currentDestination
            navOptionBuilder.setPopUpTo(backStackEntry?.id ?: -1, true)
        }
        findNavController().navigate(destinationId, bundle, navOptionBuilder.build())
    }
    fun setFragmentResult(key:String,bundle: Bundle = Bundle()) {
        // The result goes to the activity's fragment manager, so a listener for this key on that
        // manager receives it, even one in another fragment.
        requireActivity().supportFragmentManager.setFragmentResult(key,bundle)
    }

    /**
     * Confirmation dialog with delete wording by default. A null cancelAction makes Cancel simply
     * close it.
     */
    fun showDialogYesNo(
        yesAction: () -> Unit,
        cancelAction: (() -> Unit)? = null,
        @StringRes titleRes : Int = R.string.label_delete_title,
        @StringRes contentRes : Int = R.string.are_you_sure_delete,
        @StringRes yesRes : Int = R.string.label_confirm,
        @StringRes cancelRes : Int = R.string.label_cancel,
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        // Has no parent view, since MaterialAlertDialogBuilder hosts it through setView.
        val sheetView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_delete, null, false)
        builder.setView(sheetView)
        val tvTitle = sheetView.findViewById<TextView>(R.id.tvTitle)
        val tvContent = sheetView.findViewById<TextView>(R.id.tvContent)
        val tvCancel = sheetView.findViewById<TextView>(R.id.tvCancel)
        val tvYes = sheetView.findViewById<TextView>(R.id.tvYes)
        tvTitle.text = getString(titleRes)
        tvContent.text = getString(contentRes)
        tvYes.text = getString(yesRes)
        tvCancel.text = getString(cancelRes)
        val dialog = builder.create()
        // Clears the window background so the custom layout's background is what shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Both buttons dismiss the dialog before invoking their callback.
        tvCancel.setDebouncedClickListener {
            dialog.dismiss()
            cancelAction?.invoke()
        }
        tvYes.setDebouncedClickListener {
            dialog.dismiss()
            yesAction.invoke()
        }
        dialog.show()
    }
}
