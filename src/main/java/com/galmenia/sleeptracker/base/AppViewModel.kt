/*
 * Runs a callback in a coroutine bound to this view model's lifetime.
 */
package com.galmenia.sleeptracker.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AppViewModel : BaseViewModel() {
    fun initDB(success: () -> Unit) {
        viewModelScope.launch {
            success.invoke()
        }
    }
}
