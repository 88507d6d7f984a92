/*
 * Hands a component container a ScheduledExecutorService taken from a shared holder, and joins a
 * prefix, an integer and a suffix into one string.
 */
package androidx.constraintlayout.core;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import components.InstanceContainer;
import components.InstanceFactory;

import java.util.concurrent.ScheduledExecutorService;

public final class ooooooo implements InstanceFactory {
    @Override
    public Object create(InstanceContainer container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.ooooooo.get();
    }

    /**
     * For example, prefix "a", value 3 and suffix "b" give "a3b".
     */
    public static String Ooooooo(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }
}
