/*
 * Coroutine exception handler for BaseViewModel launches: it resets loadingStatus with postValue,
 * since the handler may run off the main thread, prints the stack trace, then runs the optional
 * callback.
 */
package com.galmenia.sleeptracker.base

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LaunchExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: BaseViewModel,
    private val action: (() -> Unit)?
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.loadingStatus.postValue(false)
        exception.printStackTrace()
        action?.invoke()
    }
}
