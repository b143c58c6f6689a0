package com.common.frame.base

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.frame.bean.Data
import com.common.frame.bean.ResponseThrowable
import com.common.frame.utils.Utils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.ParameterizedType

/** A LiveData for one-off signals: `call()` sets it (on Main) without a value. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    fun call() {
        value = null
    }
}

/**
 * The view model of every screen. A request is a deferred call (`suspend () -> T`, what the
 * NetManager factories return): the helpers run it off Main, show the loading dialog meanwhile,
 * and hand the result or a [ResponseThrowable] back on Main.
 */
open class BaseViewModel : ViewModel() {
    val dataEvent = MutableLiveData<Data>()
    val showLoadingDialog = MutableLiveData<String>()
    val dismissLoadingDialog = SingleLiveEvent<Void?>()

    fun <T> request(req: suspend () -> T, onSuccess: (T) -> Unit): Job = req.request(onSuccess = onSuccess)

    /**
     * Runs the call; on success onSuccess then onFinished; on failure onError gets the error
     * (without onError its message is toasted). onFinished follows success only, so a caller's
     * "go on" step never runs past a refused request.
     */
    fun <T> (suspend () -> T).request(
        onError: ((ResponseThrowable) -> Unit)? = null,
        showLoading: Boolean = true,
        onFinished: (() -> Unit)? = null,
        onSuccess: (T) -> Unit = {},
    ): Job = viewModelScope.launch {
        if (showLoading) showLoadingDialog.value = "加载中..."
        val result = try {
            withContext(Dispatchers.IO) { this@request() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (showLoading) dismissLoadingDialog.call()
            val error = e as? ResponseThrowable ?: ResponseThrowable(e)
            if (onError != null) onError(error) else toast(error.msg)
            return@launch
        }
        if (showLoading) dismissLoadingDialog.call()
        onSuccess(result)
        onFinished?.invoke()
    }

    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

    /** Like launchUI, but any failure is caught: the loading dialog goes away and the message is toasted. */
    fun launchUICatch(action: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
        try {
            action()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            dismissLoadingDialog.call()
            toast((e as? ResponseThrowable)?.msg ?: e.message)
        }
    }

    private fun toast(msg: String?) {
        if (!msg.isNullOrBlank()) Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}

/** The class of the view model named by the first type argument of the screen's base class. */
@Suppress("UNCHECKED_CAST")
internal fun <VM> Any.viewModelClass(): Class<VM> {
    var type = javaClass.genericSuperclass
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    return type.actualTypeArguments[0] as Class<VM>
}
