/*
 * Base for screens that pair a view model with a data binding. onCreate inflates the screen layout
 * into the shell's container, wires the back button, the view model's LiveData and optional
 * event-bus registration, and then runs the subclass hooks. onDestroy closes the loading dialog
 * and unregisters from the bus.
 */
package com.common.frame.base

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.common.frame.R
import com.common.frame.bean.MessageEvent
import com.common.frame.listener.BindEventListener
import eventbus.EventBus

/**
 * Every screen: the frame shell activity_base (status bar space, title bar) with the screen's
 * layoutId() bound into layout_container. Order: view model, content, initData, title,
 * initView, initListener.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewDataBinding> : AppCompatActivity() {
    lateinit var viewModel: VM
    lateinit var binding: VB
    val mViewModel: VM get() = viewModel
    lateinit var rightButton: TextView
    private var loadingDialog: ProgressDialog? = null
    private var eventReceiver: EventReceiver? = null

    abstract fun layoutId(): Int
    abstract fun initView()
    abstract fun initData()
    open fun initListener() {}
    open fun showTitleBar(): Boolean = true

    /** false: the content draws under the status bar and pads itself. */
    open fun fitsSystemWindows(): Boolean = true
    open fun getPageName(): String = ""
    open fun handleEvent(action: String, result: Any) {}
    open fun onReceiveEvent(event: MessageEvent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made before the content so the observers and initData can use it; ViewModelProvider
        // keeps one instance across configuration changes.
        viewModel = ViewModelProvider(this)[viewModelClass<VM>()]
        // A transparent bar with layout-fullscreen lets content draw behind it, and the light flag
        // gives dark status icons.
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.activity_base)
        // Attaching to layout_container nests the screen inside the shell, so the later
        // findViewById calls still reach shell views.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId(), findViewById(R.id.layout_container), true)
        binding.lifecycleOwner = this
        rightButton = findViewById(R.id.btn_right)
        // status_view reserves the bar's height; hiding it lets the content start under the bar.
        findViewById<View>(R.id.status_view).visibility = if (fitsSystemWindows()) View.VISIBLE else View.GONE
        if (!showTitleBar()) hideToolbar()
        findViewById<View>(R.id.btn_back).setOnClickListener { handleClick(this, it) }
        // Observers bound to this activity fire only while it is started, and LiveData then hands
        // over just the latest value.
        viewModel.dataEvent.observe(this) { handleEvent(it.action, it.result) }
        viewModel.showLoadingDialog.observe(this) { showLoading(it) }
        viewModel.dismissLoadingDialog.observe(this) { dismissLoading() }
        // Only classes annotated with BindEventListener put a receiver on the bus, and onDestroy
        // unregisters that same receiver.
        if (javaClass.isAnnotationPresent(BindEventListener::class.java)) {
            eventReceiver = EventReceiver { onReceiveEvent(it) }.also { EventBus.instance().register(it) }
        }
        initData()
        setToolbarTitle(getPageName())
        initView()
        initListener()
    }

    fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun hideToolbar() {
        findViewById<Group>(R.id.layout_title).visibility = View.GONE
    }

    @Suppress("DEPRECATION")
    fun showLoading(text: String?) {
        // A dialog cannot attach to a finishing or destroyed activity's window, so the call is
        // ignored then.
        if (isFinishing || isDestroyed) return
        // One non-cancelable dialog is created lazily and reused; a null text shows the default
        // message.
        val dialog = loadingDialog ?: ProgressDialog(this).apply { setCancelable(false) }.also { loadingDialog = it }
        dialog.setMessage(text ?: "加载中...")
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroy() {
        // Dismissed before destruction so the dialog's window does not outlive the activity.
        dismissLoading()
        eventReceiver?.let { EventBus.instance().unregister(it) }
        super.onDestroy()
    }

    companion object {
        /** The title bar's back button. */
        @JvmStatic
        fun handleClick(activity: BaseActivity<*, *>, view: View) = activity.onBackPressedDispatcher.onBackPressed()
    }
}
