/*
 * Adapts a BooleanFunction to a Predicate by invoking the function and unboxing its result; a null
 * result throws NullPointerException.
 */
package util.predicate;

import com.galmenia.sleeptracker.viewmodel.AudioIdMatcher;

import java.util.function.Predicate;

import functions.BooleanFunction;

public final class PredicateAdapter implements Predicate {
    public final BooleanFunction function;

    public PredicateAdapter(AudioIdMatcher function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object o) {
        return (Boolean) this.function.invoke(o);
    }
}
