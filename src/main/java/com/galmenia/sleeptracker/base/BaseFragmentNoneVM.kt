/*
 * Base class for data-binding fragments that have no view model: it inflates the layout named by
 * getLayoutRes(), attaches keyboard-hiding touch listeners to the whole view tree, then calls the
 * subclass init hooks. It also offers shared helpers that subclasses call directly: permission
 * requests and checks, navigation, fragment results, dialogs, toasts, sharing, rating and
 * feedback. The binding and the view-lifecycle helpers are only valid after onCreateView. The
 * progress dialog, preferences and database are created on first use.
 */
package com.galmenia.sleeptracker.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ui.ViewExtensions.setDebouncedClickListener
import com.bottom.rating.RateBottomDialog
import com.galmenia.sleeptracker.room.db.DataBaseManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.java.KoinJavaComponent

/**
 * Base fragment that inflates a data-binding layout from getLayoutRes(), then runs setupUI,
 * initView(view), initView() and initData() in that order once the view exists.
 */
abstract class BaseFragmentNoneVM<V : ViewDataBinding> : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: V

    /**
     * Becomes true only after every init hook in onViewCreated has returned, and nothing shown
     * here sets it back to false.
     */
    var isCreate = false
    /**
     * Keeps the last toast so that toast() can cancel it before showing the next one, which stops
     * messages from queuing up.
     */
    private var toast: Toast? = null
    abstract fun getLayoutRes(): Int
    /**
     * Koin resolves this on first access, not when the fragment is constructed.
     */
    val appPreference: AppPreference by KoinJavaComponent.inject(AppPreference::class.java)
    val appDB: DataBaseManager by KoinJavaComponent.inject(DataBaseManager::class.java)

    /**
     * Created on first use by showLoading or hideLoading through requireContext(), so the first
     * such call must come while the fragment is attached.
     */
    private val mProgressDialog by lazy { ProgressDialog(requireContext()) }
    /**
     * Registered in the property initializer because registerForActivityResult must run before the
     * fragment is created. The callback handles each entry on its own: a granted permission calls
     * onGranted, and a denied one with no rationale to show calls onDenied. A denied one that
     * still needs a rationale calls neither. For example, two granted permissions call onGranted
     * twice.
     */
    @get:JvmName("requestLauncher")
    val requestLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        it.forEach { per ->
            when {
                per.value -> onGranted()
                !shouldShowRequestPermissionRationale(per.key) -> onDenied()
            }
        }
    }
    /**
     * The getter above is renamed to requestLauncher on the JVM so that this explicit getter does
     * not clash with it.
     */
    fun getRequestLauncher() = requestLauncher
    open fun onDenied() {}
    open fun onGranted() {}
    /**
     * Runs before the no-argument initView(), so work that needs the root view can be done ahead
     * of it.
     */
    open fun initView(view: View) {}

    abstract fun initView()

    abstract fun initData()

    /**
     * Builds an ACTION_VIEW intent for the details page of the given package; no exception from
     * startActivity is caught here.
     */
    private fun navigateToCHPlay(packageName: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        )
        startActivity(intent)
    }

    /**
     * Xử lý hide soft keyboard khi touch bất kì vị trí trên view, ngoại trừ trường Edittext.
     */
    private fun setupUI(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so the view still gets its normal click
            // and scroll handling. Any touch listener set on the view earlier is replaced.
            view.setOnTouchListener { _, _ ->
                hideSoftKeyboard()
                false
            }
        }

        // If a layout container, iterate over children to add touch listener
        if (view is ViewGroup) {
            // Recursing through every child means views at any depth get the listener, except
            // EditText fields.
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                setupUI(child)
            }
        }
    }

    /**
     * Kiểm tra trạng thái xin permission
     * @param requestPermissions String[] danh sách key permission
     * @return Boolean true nếu đã cho tất cả các quyền false nếu chưa cho hết hoặc đang yêu cầu hỏi quyền
     */
    fun allPermissionGranted(requestPermissions: Array<String>): Boolean {
        // An empty array or a detached fragment gives false, not true.
        return if (!requestPermissions.isNullOrEmpty() && context != null) {
            requestPermissions.forEach {
                val granted = ContextCompat.checkSelfPermission(
                    context!!,
                    it
                ) == PackageManager.PERMISSION_GRANTED
                if (!granted) {
                    // This return leaves the whole function from inside the inlined forEach, at
                    // the first permission that is not granted.
                    return false
                }
            }
            true
        } else {
            false
        }
    }

    fun handleBackPress(action: () -> Unit) {
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed;
        // calling this before onCreateView throws. While it is enabled, back presses run only the
        // action and skip the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    action()
                }
            }
        )
    }

    fun hideLoading() {
        if (mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }
    }

    /**
     * Ẩn bàn phím
     */
    fun hideSoftKeyboard() {
        // Does nothing if the fragment has no activity or no view has focus.
        activity?.apply {
            val focusedView = currentFocus
            if (focusedView != null) {

                val inputMethodManager =
                    getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }
    }

    /**
     * Kiểm tra kết nối mạng
     * @return Boolean true nếu có mạng false nếu không có
     */
    fun isNetworkAvailable(): Boolean {
        // Returns false when there is no active network or no capabilities for it. Ethernet,
        // Bluetooth or a validated network returns true at once; otherwise Wi-Fi or cellular
        // transport is enough. For example, a cellular network that is not yet validated still
        // returns true.
        var haveConnectedWifi = false
        var haveConnectedMobile = false
        val cm =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork ?: return false
        val nc = cm.getNetworkCapabilities(activeNetwork) ?: return false
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) haveConnectedWifi = true
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) haveConnectedMobile = true
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return true
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) return true
        if (nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) return true
        return haveConnectedWifi || haveConnectedMobile
    }

    open fun listenFragmentResult(key: String, action: (Bundle) -> Unit) {
        // The listener is registered on the activity's fragment manager rather than the child
        // manager, so it receives results posted by setFragmentResult below from any fragment. It
        // lasts only as long as this fragment's view.
        val activityFragment = requireActivity().supportFragmentManager
        activityFragment.setFragmentResultListener(key, viewLifecycleOwner)
        { _, bundle ->

            action(bundle)
        }
    }

    /**
     * Tạo fragment
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View view sau khi dc tạo
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        return binding.root
    }

    /**
     * Fragment đã đc tạo (bao gồm init view)
     * @param view View view sau khi dc tạo
     * @param savedInstanceState Bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound LiveData is observed against the fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        // Hooks run in a fixed order, setupUI first and initData last, so initData can rely on
        // views prepared by both initView methods.
        setupUI(view)
        initView(view)
        initView()
        initData()
        isCreate = true
    }

    /**
     * A null dialog shows nothing. The default tag is the dialog's simple class name, and
     * arguments are always overwritten, even with null.
     */
    fun <T : AppCompatDialogFragment> openDialogFragment(
        dialog: T?,
        bundle: Bundle? = null,
        tag: String? = dialog?.let { it::class.java.simpleName }
    ) {
     dialog?.apply {
            arguments = bundle
        }?.show(childFragmentManager, tag)
    }

    fun replaceFragment(
        @IdRes destinationId: Int,
        bundle: Bundle? = null,
        popUpTo: Boolean = false
    ) {

        val navOptions = NavOptions.Builder()
        // When popUpTo is set, the current destination is popped inclusively, so pressing back
        // from the new screen skips it. If there is no current destination, -1 is passed instead.
        if (popUpTo) {
            // Pop up to the current destination to clear it from the back stack

            val currentDestination = findNavController().currentDestination
            navOptions.setPopUpTo(currentDestination?.id ?: -1, true)
        }
        findNavController().navigate(destinationId, bundle, navOptions.build())
    }

    /**
     * First tries ACTION_SENDTO with a mailto URI. If that throws, it retries as ACTION_SEND with
     * type message/rfc822 through a chooser. Failures are caught and printed, never rethrown.
     */
    fun sendFeedbackToEmail() {
        context?.apply {
            val intentEmail = Intent()
            intentEmail.action = Intent.ACTION_SENDTO
            intentEmail.data = Uri.parse("mailto:")
            intentEmail.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("support@mail.example")
            )
            intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback: DEEP SLEEP")
            try {
                startActivity(intentEmail)
            } catch (e: Exception) {
                try {
                    intentEmail.action = Intent.ACTION_SEND
                    intentEmail.type = "message/rfc822"
                    startActivity(
                        Intent.createChooser(
                            intentEmail,
                            getString(R.string.setting_choose_app)
                        )
                    )
                } catch (ignored: Exception) {
                    e.printStackTrace()
                }
                e.printStackTrace()
            }
        }
    }

    fun setFragmentResult(key: String, bundle: Bundle = Bundle()) {
        val activityFragment = requireActivity().supportFragmentManager
        activityFragment.setFragmentResult(key, bundle)
    }

    fun share() {
        // Does nothing when detached. Otherwise it shares a plain-text link built from the app's
        // own package name through a chooser.
        context?.let { cxt ->
            val shareIntent = Intent(Intent.ACTION_SEND)
            val linkShare =
                "https://play.google.com/store/apps/details?id=${cxt.packageName}"
            shareIntent.putExtra(Intent.EXTRA_TEXT, linkShare)
            shareIntent.type = "text/plain"
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cxt.startActivity(
                Intent.createChooser(
                    shareIntent,
                    cxt.getString(R.string.setting_choose_app)
                )
            )
        }
    }

    /**
     * Each button dismisses the dialog before running its action. Cancel may have no action, and
     * the default string resources are used for any label not passed in.
     */
    fun showDialogDelete(
        yesAction: () -> Unit,
        actionCancel: (() -> Unit)? = null,
        labelTitle: Int = R.string.label_delete_title,
        labelContent: Int = R.string.are_you_sure_delete,
        labelYes: Int = R.string.label_confirm,
        labelCancel: Int = R.string.label_cancel

    ) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_delete, null, false)
        builder.setView(view)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvYes = view.findViewById<TextView>(R.id.tvYes)
        tvTitle.text = getString(labelTitle)
        tvContent.text = getString(labelContent)
        tvYes.text = getString(labelYes)
        tvCancel.text = getString(labelCancel)


        val dialog = builder.create()

        // A transparent window background lets the custom layout's own background and shape show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // Debounced listeners keep rapid double taps from running an action twice.
        tvCancel.setDebouncedClickListener {
            dialog.dismiss()
            actionCancel?.invoke()
        }
        tvYes.setDebouncedClickListener {
            dialog.dismiss()
            yesAction()
        }
        dialog.show()

    }

    /**
     * Any rating first stores key_is_rate as true. A rating below 4.0, for example 3.5, opens
     * feedback email; 4.0 or higher opens the app's details page.
     */
    fun showDialogRate() {
        activity?.apply {
            val addDialog = RateBottomDialog()
            addDialog.setClickListener(object :
                RateBottomDialog.b_2 {
                override fun Ooooooo(f: Float) {


                    appPreference.prefs.edit {
                        putBoolean("key_is_rate", true)
                    }
                    if (f < 4.0f) {
                        sendFeedbackToEmail()
                    } else {

                        // packageName here comes from the activity that is the apply receiver.
                        navigateToCHPlay(packageName)

                    }








                }

                override fun ooooooo() {

                }
            })
            // Shown on the activity's fragment manager under the tag bottom_rating, and it can be
            // closed by tapping outside.
            addDialog.enableCloseWhenClickOutside(true)
                .show(supportFragmentManager, "bottom_rating")

        }


    }

    fun showLoading() {
        // The guard stops a second show() on a dialog that is already visible.
        if (!mProgressDialog.isShowing) {
            mProgressDialog.show()
        }
    }

    /**
     * Hiển thị bàn phím
     */
    fun showSoftKeyboard(view: View) {
        try {
            // If the fragment is detached, the null-to-InputMethodManager cast throws, and the
            // catch logs it.
            val inputMethodManager =
                context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hiển thị toast với gói đầu vào là string hoặc int
     */
    fun toast(message: Any?) {
        // Only a String, or an Int taken as a string resource id, produces text. Null, any other
        // type and empty text show nothing.
        if (message == null) return
        val text = when (message) {
            is String -> message
            is Int -> getString(message)
            else -> ""
        }
        if (text.isNotEmpty()) {
            context?.apply {
                toast?.cancel()
                toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
                toast?.show()
            }
        }
    }

    fun popFragment(
        @IdRes destinationId: Int,
        inclusive: Boolean = false
    ) {
        // Pops back to destinationId, also removing that destination when inclusive is true.
        findNavController().popBackStack(destinationId, inclusive)
    }

    fun onBack() {
        findNavController().navigateUp()

    }

    /**
     * Progress dialog hiển thị khi load dữ liệu
     */
    class ProgressDialog constructor(context: Context) :

        Dialog(context) {

        /**
         * Not cancelable, so back presses and outside touches cannot dismiss it; only hideLoading
         * can. requestWindowFeature must come before setContentView, or the call fails.
         */
        init {

            setCancelable(false)

            requestWindowFeature(Window.FEATURE_NO_TITLE)

            setContentView(R.layout.progress_circle)

            window?.setBackgroundDrawableResource(android.R.color.transparent)

        }

    }

}
