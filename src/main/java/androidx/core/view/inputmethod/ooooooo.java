/*
 * A single adapter class that implements several unrelated callback interfaces and holds one
 * target object. Each callback casts that target to a different type and forwards to it. A given
 * instance only works for the callback that matches the type it was built with, because any other
 * callback fails with ClassCastException at the cast. The instance has no other state, and calls
 * may come in any order.
 */
package androidx.core.view.inputmethod;

import eventlog.DropEvent;

import geometry.ShapeRects;

import tasks.TaskCompletionCallback;

import sizing.EdgeSize;
import sizing.RelativeEdgeSize;

import format.StoreFormat;

import android.database.Cursor;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.galmenia.sleeptracker.base.BaseFragmentNoneVM;
import com.galmenia.sleeptracker.ui.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import java.util.Map;

import reporting.CrashReporter;

import crash.CrashListener;
import crash.CrashListenerRegistry;
import crash.TimeoutPolicy;

import store.SleepDataStore;

import callbacks.BooleanFunction;

public final class ooooooo implements InputConnectionCompat.OnCommitContentListener, ActivityResultCallback, TaskCompletionCallback, SleepDataStore.BundleConsumer, AccessibilityViewCommand, com.google.android.material.shape.ooooooo.a_2, CrashListenerRegistry {
    /**
     * The one forwarding target; its real type depends on which callback this instance serves.
     */
    public final Object oOOOooo;

    public ooooooo(Object obj) {
        this.oOOOooo = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result is cast to Map and handed, together with the fragment, to its
        // permission-result handler.
        BaseFragmentNoneVM.dispatchPermissionResult((BaseFragmentNoneVM) this.oOOOooo, (Map) obj);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The command is forwarded to a static method on the drag handle view, and its boolean
        // becomes the command's result.
        return BottomSheetDragHandleView.ooooooo((BottomSheetDragHandleView) this.oOOOooo, view, commandArguments);
    }

    @Override // tasks.TaskCompletionCallback
    public final void onSuccess(Object obj) {
        // The task result and the stored function are passed on to the activity's update routine.
        MainActivity.invokeUpdateCallback(obj, (BooleanFunction) this.oOOOooo);
    }

    @Override // store.SleepDataStore.BundleConsumer
    public final Object apply(Object obj) {
        SleepDataStore sleepDataStore = (SleepDataStore) this.oOOOooo;
        Cursor cursor = (Cursor) obj;
        StoreFormat format = SleepDataStore.DEFAULT_FORMAT;
        // Reads every remaining row. Column 0 is read as an int and column 1 as a string, and each
        // row is recorded as dropped events with reason MESSAGE_TOO_OLD.
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            sleepDataStore.recordDroppedEvents(i, DropEvent.Reason.MESSAGE_TOO_OLD, string);
        }
        // The result is always null, since the work is done only through side effects on the
        // store.
        return null;
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The stored view is passed along with the commit arguments, and the static helper's
        // boolean is returned unchanged.
        return InputConnectionCompat.ooooooo((View) this.oOOOooo, inputContentInfoCompat, i, bundle);
    }

    @Override // crash.CrashListenerRegistry
    public final void register(CrashListener crashListener) {
        CrashReporter crashReporter = (CrashReporter) this.oOOOooo;
        // Holding the reporter's lock makes the check on the delegate and the registration one
        // atomic step against other callers that lock the reporter.
        synchronized (crashReporter) {
            if (crashReporter.delegate instanceof TimeoutPolicy) {
                // When the delegate is a TimeoutPolicy, the listener is also queued in
                // pendingListeners. It is registered with the delegate in every case.
                crashReporter.pendingListeners.add(crashListener);
            }
            crashReporter.delegate.register(crashListener);
        }
    }

    @Override // com.google.android.material.shape.ooooooo.a_2
    public final EdgeSize ooooooo(EdgeSize edgeSize) {
        RectF rectF = (RectF) this.oOOOooo;
        RectF sharedRect = ShapeRects.SHARED_RECT;
        // A relative size is returned unchanged. Any other size is resolved against the rect and
        // divided by the rect's shorter side, so resolving to 20 on a 200x100 rect gives 20/100 =
        // 0.2.
        return edgeSize instanceof RelativeEdgeSize ? (RelativeEdgeSize) edgeSize : new RelativeEdgeSize(edgeSize.resolve(rectF) / Math.min(rectF.width(), rectF.height()));
    }
}
