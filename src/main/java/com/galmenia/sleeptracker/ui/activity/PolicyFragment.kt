package com.galmenia.sleeptracker.ui.activity

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import app.ui.ViewExtensions.hide
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.setVisibleOrGone
import app.ui.ViewExtensions.show
import app.ui.listeners.SslCancelListener
import app.ui.listeners.SslProceedListener

import com.galmenia.sleeptracker.base.BaseFragmentNoneVM
import com.galmenia.sleeptracker.databinding.FragmentPolicyBinding

class PolicyFragment : BaseFragmentNoneVM<FragmentPolicyBinding>() {
    private lateinit var connectReceiver: BroadcastReceiver

    /** Khởi tạo và đăng ký BroadcastReceiver để lắng nghe khi trạng thái mạng thay đổi */
    private fun initConnectReceiver() {
        try {
            // Tạo BroadcastReceiver mới để xử lý sự kiện thay đổi kết nối
            connectReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Khi có thay đổi kết nối, gọi lại loadData() để tải lại nội dung
                    loadData()
                }
            }
            // Tạo IntentFilter với nội dung là tin nhắn thay đổi kết nối
            val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            // Đăng ký BroadcastReceiver với IntentFilter
            requireActivity().registerReceiver(connectReceiver, intentFilter)
        } catch (e: Exception) {
            // Bỏ qua lỗi
        }
    }

    /** Khởi tạo WebView và cấu hình các thiết lập cần thiết */
    private fun initWebView() {
        binding.webView.setInitialScale(63)
        val webSettings = binding.webView.settings
        webSettings.blockNetworkImage = true
        webSettings.setNeedInitialFocus(false)
        // Lấy tỷ lệ phần trăm kích thước của kích thước hiển thị mà webview sẽ được chuyển sang khi nó được tải.
        // Ban đầu mặc định là 100 (%).
        webSettings.textZoom = (100 * resources.configuration.fontScale).toInt()
        webSettings.builtInZoomControls = false
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                try {
                    // Khi trang web được tải xong, ẩn thanh tiến trình, hiện WebView và ẩn các phần tử không cần thiết.
                    binding.progress.hide()
                    view.show()
                    // Ẩn phần footer và banners trên trang web bằng mã JavaScript
                    view.loadUrl("javascript:(function() { document.getElementById('footer').style.display='none'; document.getElementById('banners').style.display  ='none';})()")
                } catch (ignored: java.lang.Exception) {
                    ignored.printStackTrace()
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Khi trang web bắt đầu tải, hiện thanh tiến trình
                binding.progress.show()
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                try {
                    // Khi nhận lỗi, hiển thị lớp nhỏ không có nội dung, ẩn WebView và thanh tiến trình
                    binding.llEmpty.viewEmptyRoot.show()
                    binding.webView.hide()
                    binding.progress.hide()
                } catch (ignored: java.lang.Exception) {
                    ignored.printStackTrace()
                }
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, error: WebResourceResponse?) {
                if (request?.isForMainFrame == true) {
                    view?.loadUrl("about:blank")
                }
                super.onReceivedHttpError(view, request, error)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                builder.setTitle("SSL Certificate Error")
                builder.setMessage("SSL Certificate error. The page cannot be loaded securely.")
                // Thiết lập nút "OK" và trình xử lý sự kiện
                builder.setPositiveButton("OK", SslCancelListener(handler))
                // Thiết lập nút "Cancel" và trình xử lý sự kiện
                builder.setNegativeButton("Cancel", SslCancelListener(handler))
                val dialog: AlertDialog = builder.create()
                dialog.show()
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Gọi phương thức shouldOverrideUrlLoading(WebView view, String url) để xử lý URL
                return shouldOverrideUrlLoading(binding.webView, request.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                val scheme = uri.scheme
                var override = false
                if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                    // Nếu URL có scheme là "http" hoặc "https", mở URL trong trình duyệt mặc định
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    override = true // Xác định rằng URL đã được xử lý và trả về true
                } else {
                    // Đối với các scheme khác, cho phép WebView xử lý URL
                    override = super.shouldOverrideUrlLoading(view, url)
                }
                return override
            }
        }
    }

    /** Tải dữ liệu và hiển thị trang web tương ứng */
    private fun loadData() {
        val isNetworkAvailable = this.isNetworkAvailable()
        binding.webView.setVisibleOrGone(isNetworkAvailable)
        binding.llEmpty.viewEmptyRoot.setVisibleOrGone(!isNetworkAvailable)
        binding.progress.setVisibleOrGone(isNetworkAvailable)
        // Lấy thông tin về chính sách/TOS được đưa vào bundle
        val key = arguments?.getInt("key_policy")
        if (isNetworkAvailable) {
            // Kiểm tra thông tin về chính sách hoặc TOS và tải nội dung tương ứng vào WebView
            if (key == 1) {
                binding.webView.loadUrl("https://deepsleep.wellyglobal.net/privacy-policy/")
            } else if (key == 2) {
                binding.webView.loadUrl("")
            }
        }
    }

    override fun initView() {
        binding.toolbar.imgBack.setDebouncedClickListener {
            // Khi nút quay lại được nhấn, trở về màn hình trước đó
            // Gọi phương thức onBackPressed() của OnBackPressedDispatcher của Activity để xử lý sự kiện quay lại
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Lấy thông tin loại trang web (chính sách hoặc TOS) từ Bundle
        val key = arguments?.getInt("key_policy")
        // Thiết lập tiêu đề cho TextView của Toolbar bằng chuỗi tương ứng với loại chính sách/TOS
        binding.toolbar.tvTitle.text = if (key == 1) getString(R.string.privacy_policy) else if (key == 2) getString(R.string.privacy_tos) else ""
        initWebView()
        initConnectReceiver()
        binding.llEmpty.btnRetry.setDebouncedClickListener { loadData() }
    }

    override fun onDestroy() {
        // Hủy đăng ký cho BroadcastReceiver khi fragment bị hủy
        requireActivity().unregisterReceiver(connectReceiver)
        super.onDestroy()
    }

    override fun getLayoutRes(): Int
        = R.layout.fragment_policy

    override fun initData() {
        loadData()
    }
}
