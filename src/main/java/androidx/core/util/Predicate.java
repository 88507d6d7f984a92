/*
 * A functional interface that tests one value and returns a boolean. Its default and static
 * methods build new predicates out of existing ones and never change the receiver. and, or and
 * negate each return a lambda that calls back into test, so a chain of combinators is evaluated
 * only when the outer test is called.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import androidx.core.content.p_2;

import java.util.Objects;

@SuppressLint("UnknownNullness")
public interface Predicate<T> {
    @SuppressLint("MissingNullability")
    default Predicate<T> and(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // && short-circuits, so the second predicate runs only when this one returns true.
        return t -> Predicate.this.test(t) && predicate.test(t);
    }

    @SuppressLint("MissingNullability")
    static <T> Predicate<T> isEqual(@SuppressLint("MissingNullability") Object o) {
        // The anonymous branch calls o.equals, so it is reached only when o is non-null; for o =
        // "a", testing "a" gives true.
        return o == null ? new p_2(1) : new Predicate() {
            @Override // androidx.core.util.Predicate
            public final boolean test(Object o2) {
                return o.equals(o2);
            }
        };
    }

    static boolean OOooooo(Object obj) {
        return Objects.isNull(obj);
    }

    @SuppressLint("MissingNullability")
    default Predicate<T> negate() {
        return t -> !test(t);
    }

    @SuppressLint("MissingNullability")
    static <T> Predicate<T> not(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // Negation is delegated to the argument's own negate, so it is built from that predicate's
        // test.
        return (Predicate<T>) predicate.negate();
    }

    @SuppressLint("MissingNullability")
    default Predicate<T> or(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // || short-circuits, so the second predicate is skipped once this one returns true.
        return t -> Predicate.this.test(t) || predicate.test(t);
    }

    boolean test(T t);
}
