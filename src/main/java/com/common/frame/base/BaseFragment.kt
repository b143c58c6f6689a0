/*
 * Builds a screen from a view model and a data-bound layout. onCreate gets the view model of the
 * class named by the subclass's first type argument, and for classes annotated with
 * BindEventListener it registers a receiver on the event bus. onCreateView binds the layout to
 * that view model. onViewCreated wires the view model's results and loading signals to the page
 * and host, then runs initData, initView and initListener in that order. onDestroy unregisters the
 * receiver.
 */
package com.common.frame.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.common.frame.bean.MessageEvent
import com.common.frame.listener.BindEventListener
import eventbus.EventBus

/** A page: binds layoutId(), gives the binding its view model (variable viewModel = 5), then initData, initView, initListener. */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewDataBinding> : Fragment() {
    lateinit var viewModel: VM
    lateinit var binding: VB
    private var eventReceiver: EventReceiver? = null

    abstract fun layoutId(): Int
    abstract fun initView()
    abstract fun initData()
    open fun initListener() {}
    open fun handleEvent(action: String, result: Any) {}
    open fun onReceiveEvent(event: MessageEvent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment rather than its view, so the view model outlives a destroyed and
        // recreated view.
        viewModel = ViewModelProvider(this)[viewModelClass<VM>()]
        if (javaClass.isAnnotationPresent(BindEventListener::class.java)) {
            eventReceiver = EventReceiver { onReceiveEvent(it) }.also { EventBus.instance().register(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(VIEW_MODEL, viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so observers go away with the view and are added
        // afresh when it is recreated.
        viewModel.dataEvent.observe(viewLifecycleOwner) { handleEvent(it.action, it.result) }
        (activity as? BaseActivity<*, *>)?.let { host ->
            viewModel.showLoadingDialog.observe(viewLifecycleOwner) { host.showLoading(it) }
            viewModel.dismissLoadingDialog.observe(viewLifecycleOwner) { host.dismissLoading() }
        }
        initData()
        initView()
        initListener()
    }

    override fun onDestroy() {
        eventReceiver?.let { EventBus.instance().unregister(it) }
        super.onDestroy()
    }

    private companion object {
        /** The BR id of the variable viewModel (binding/BindingKeys). */
        const val VIEW_MODEL = 5
    }
}
