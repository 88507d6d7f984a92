/*
 * Wraps one object that serves two callbacks: as an interpolator it eases a fraction using a
 * stored easing string, and as a tab configurator it passes each tab and its position to a
 * statistics fragment.
 */
package androidx.constraintlayout.core.state;

import com.galmenia.sleeptracker.ui.fragment.StatisticsFragment;
import com.google.android.material.tabs.TabLayout;

public final class ooooooo implements Interpolator, com.google.android.material.tabs.c_2.a_2 {
    // Holds the easing string or the fragment, depending on which interface is used.
    public final Object oOOOooo;

    public ooooooo(Object obj) {
        this.oOOOooo = obj;
    }

    @Override
    public final float getInterpolation(float f) {
        // Only valid when the stored object is a String; otherwise the cast throws.
        return Transition.OoOoooo((String) this.oOOOooo, f);
    }

    @Override // com.google.android.material.tabs.c_2.a_2
    public final void ooooooo(TabLayout.f_2 tab, int i) {
        StatisticsFragment.configureDurationTab((StatisticsFragment) this.oOOOooo, tab, i);
    }
}
