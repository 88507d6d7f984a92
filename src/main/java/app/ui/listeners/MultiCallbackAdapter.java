/*
 * Implements several callback interfaces at once and routes each call to a static handler or a
 * field update on task. onProvided wires crash reporting to an analytics session. The touch
 * exploration callback switches on type.
 */
package app.ui.listeners;

import app.tasks.TaskCompletionCallback;

import app.accessibility.AccessibilityCallbacks;

import android.util.Log;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.galmenia.sleeptracker.calendar.CalendarView;
import com.galmenia.sleeptracker.ui.activity.MainActivity;
import com.galmenia.sleeptracker.ui.fragment.JournalFragment;
import com.galmenia.sleeptracker.ui.fragment.StatisticsFragment;
import com.google.android.material.search.SearchBar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.inject.DataSource;
import app.inject.ListenerProvider;

import java.util.concurrent.TimeUnit;

import app.analytics.ListenerRegistry;
import app.analytics.TimeoutPolicy;
import app.analytics.AnalyticsProxy;

import app.session.AnalyticsRegistration;
import app.session.SessionHost;

import app.crash.CrashReporter;
import app.crash.Params;

import app.crash.listener.CrashListener;

import app.store.TaskSource;

import app.search.SearchViewHolder;

import app.functions.BooleanFunction;

/**
 * Shared callback implementation; each callback casts {@code task} to its own target.
 * {@code type} selects the touch exploration handler (4: search bar, otherwise a search view holder).
 */
public final class MultiCallbackAdapter implements TaskCompletionCallback, CalendarView.OnMonthChangeListener,
        TabLayoutMediator.TabConfigurationStrategy, AccessibilityCallbacks.Listener,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener, ListenerProvider.ChangeListener {
    public final int type;
    public final Object task;

    public MultiCallbackAdapter(int type, Object task) {
        this.type = type;
        this.task = task;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        StatisticsFragment.configureBedTimeTab((StatisticsFragment) task, tab, position);
    }

    @Override
    public void onProvided(DataSource p) {
        // task must be a CrashReporter and the provided value a SessionHost here, or the casts
        // throw.
        CrashReporter _this = (CrashReporter) task;

        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG /* = 3 */);

        SessionHost analytics = (SessionHost) p.get();
        AnalyticsProxy wrapper = new AnalyticsProxy(analytics);
        Params params = new Params();

        // The same Params object is passed to createSession before its fields are filled. They are
        // set later only if a session is obtained.
        AnalyticsRegistration registration = analytics.createSession("clx", params);

        // Falls back to a second session name when the first returns null. If both are null,
        // nothing below runs and the reporter keeps its previous registry and policy.
        if (registration == null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG /* = 3 */);
            registration = analytics.createSession("crash", params);
        }

        if (registration != null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

            ListenerRegistry registry = new ListenerRegistry();
            // The policy measures its timeouts in milliseconds.
            TimeoutPolicy timeoutPolicy = new TimeoutPolicy(wrapper, TimeUnit.MILLISECONDS);

            // Copies the reporter's crash listeners and publishes the registry and policy under
            // the reporter's lock, so code synchronising on it sees both fields set together.
            synchronized (_this) {
                for (CrashListener handler : _this.crashListeners) {
                    registry.add(handler);
                }

                params.listenerRegistry = registry;
                params.timeoutPolicy = timeoutPolicy;
                _this.listenerRegistry = registry;
                _this.timeoutPolicy = timeoutPolicy;
            }
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        JournalFragment.updatePagerFromCalendar((JournalFragment) task, year, month);
    }

    @Override
    public Object execute() {
        return ((TaskSource) task).run();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean z) {
        // type 4 hands the change to SearchBar. Any other type treats task as a SearchViewHolder.
        switch (type) {
            case 4: {
                SearchBar.ooooooo((SearchBar) task, z);
                break;
            }
            default: {
                SearchViewHolder _this = (SearchViewHolder) task;

                if (_this.inputView != null) {
                    // Only acts when the input view's input type is 0. Views that take text keep
                    // their accessibility setting untouched.
                    boolean isInputView = _this.inputView.getInputType() != 0;

                    if (!isInputView) {
                        final int notImportantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO;
                        int importantForAccessibility = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES;

                        // While touch exploration is on, targetView is hidden from accessibility.
                        // For example, z true gives IMPORTANT_FOR_ACCESSIBILITY_NO and z false
                        // gives YES.
                        if (z) {
                            importantForAccessibility = notImportantForAccessibility;
                        }

                        ViewCompat.setImportantForAccessibility(_this.targetView, importantForAccessibility);
                    }
                }
            }
        }
    }

    /**
     * Passes the task result and the stored BooleanFunction to MainActivity's resume-update
     * handler.
     */
    @Override
    public void onSuccess(Object obj) {
        BooleanFunction listener = (BooleanFunction) task;
        MainActivity.invokeResumeUpdateCallback(obj, listener);
    }
}
