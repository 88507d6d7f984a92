/*
 * A view model that adds no state or behaviour of its own to BaseViewModel.
 */
package com.galmenia.sleeptracker.viewmodel;

import com.galmenia.sleeptracker.base.BaseViewModel;

public final class MainViewModel extends BaseViewModel {
}
