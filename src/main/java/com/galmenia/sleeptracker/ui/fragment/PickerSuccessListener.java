/*
 * Serves as the hour-picker scroll listener for the bed-time screen and as a success listener.
 * When the topic sync object is delivered, the listener starts a sync at once, but only if
 * messaging is enabled and work is pending. The enabled flag is read under the state's lock; an
 * explicit Boolean is used when one is set, and another source decides otherwise.
 */
package com.galmenia.sleeptracker.ui.fragment;

import com.galmenia.sleeptracker.widget.NumberPicker;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.ooooooo;

import sync.TopicSync;

public final class PickerSuccessListener implements NumberPicker.OnScrollListener, OnSuccessListener {
    public final Object target;

    public PickerSuccessListener(Object obj) {
        this.target = obj;
    }

    @Override // com.galmenia.sleeptracker.widget.NumberPicker.OnScrollListener
    public final void onScrolled(NumberPicker numberPicker, int i) {
        SettingBedTimeFragment.onHourScrolled((SettingBedTimeFragment) this.target, numberPicker, i);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicSync topicSync = (TopicSync) obj;
        ooooooo sharedState = FirebaseMessaging.ooOOooo;
        FirebaseMessaging.ooooooo enabledState = firebaseMessaging.oOOoooo;
        boolean enabled;
        synchronized (enabledState) {
            enabledState.ooooooo();
            Boolean bool = enabledState.oOooooo;
            // A null flag means no explicit value is set, so the fallback source decides.
            enabled = bool != null ? bool.booleanValue() : enabledState.this$0.ooooooo_4.OoOoooo();
        }
        // Start a sync only when enabled, an operation is pending and no sync is running yet
        if (enabled && topicSync.pendingOperations.peek() != null) {
            boolean syncRunning;
            synchronized (topicSync) {
                // The running flag is read under the sync object's own lock, so the value seen is
                // not one being written by another thread at the same moment.
                syncRunning = topicSync.syncRunning;
            }
            if (!syncRunning) {
                topicSync.scheduleSync(0L);
            }
        }
    }
}
