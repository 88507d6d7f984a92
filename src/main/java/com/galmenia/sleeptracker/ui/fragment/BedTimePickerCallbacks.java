/*
 * Adapts one held object to three callback interfaces: an OkHttp event-listener factory, a Play
 * services task continuation and a picker scroll listener. Each method casts target to the type it
 * needs, so an instance works only for the callback that matches what it was built with.
 */
package com.galmenia.sleeptracker.ui.fragment;

import com.galmenia.sleeptracker.widget.NumberPicker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.EventListener;

public final class BedTimePickerCallbacks implements NumberPicker.OnScrollListener, Continuation, EventListener.Factory {
    /**
     * Receiver of whichever callback is used; its runtime type must fit that callback's cast.
     */
    public final Object target;

    public BedTimePickerCallbacks(Object obj) {
        this.target = obj;
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        return EventListener.ooooooo((EventListener) this.target, call);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override // com.galmenia.sleeptracker.widget.NumberPicker.OnScrollListener
    public void onScrolled(NumberPicker numberPicker, int i) {
        SettingBedTimeFragment.onMinuteScrolled((SettingBedTimeFragment) this.target, numberPicker, i);
    }
}
