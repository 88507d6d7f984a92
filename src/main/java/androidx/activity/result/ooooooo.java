/*
 * One object serves as three different callbacks, each casting the shared owner to what it needs.
 * Activity results go to ActivityResultCallerKt with the owner as a BooleanFunction. Number picker
 * changes go to SettingAlarmFragment.handleValueChange. Task continuations finish a SentReport.
 * Only the callback that fits the owner's real type can run without a ClassCastException.
 */
package androidx.activity.result;

import android.util.Log;

import com.galmenia.sleeptracker.ui.fragment.SettingAlarmFragment;
import com.galmenia.sleeptracker.widget.NumberPicker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;

import functions.BooleanFunction;

import reports.SentReport;

public final class ooooooo implements ActivityResultCallback, NumberPicker.ValueChangeListener, Continuation {
    public final Object owner;

    public ooooooo(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResultCallerKt.ooooooo(result, (BooleanFunction) this.owner);
    }

    @Override
    public final void onValueChange(NumberPicker picker, int value) {
        SettingAlarmFragment.handleValueChange((SettingAlarmFragment) owner, picker, value);
    }

    @Override
    public final Object then(Task task) {
        boolean success;
        // A successful task releases its report and then tries to delete the report's file. The
        // result is still true when the delete returns false. A failed task yields false.
        if (task.isSuccessful()) {
            SentReport report = (SentReport) task.getResult();
            report.release();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = report.getFile();
            if (file.delete()) {
                file.getPath();
                Log.isLoggable("FirebaseCrashlytics", 3);
            } else {
                file.getPath();
            }
            success = true;
        } else {
            task.getException();
            success = false;
        }
        // The boolean is returned boxed, because then returns an Object.
        return success;
    }
}
