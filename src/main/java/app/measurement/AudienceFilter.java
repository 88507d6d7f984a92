/*
 * Evaluates audience filter clauses against one number or string and returns true, false, or null
 * when the clause is incomplete, uses an unsupported operator, or cannot be parsed. Numeric
 * clauses are compared as BigDecimal. String clauses are matched by prefix, suffix, substring,
 * equality, list membership or regular expression. negate then applies a negation flag and keeps
 * null as null.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.r2;
import com.google.android.gms.internal.measurement.w2;

import common.connection.Preconditions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {
    public final String key;
    public final int id;

    /**
     * Result slots that are not assigned anywhere in this class.
     */
    public Boolean boolResult;
    public Long longResult;

    public Boolean secondBoolResult;
    public Long secondLongResult;

    public AudienceFilter(String key, int id) {
        this.key = key;
        this.id = id;
    }

    public abstract boolean isEnabled();

    public abstract boolean isValid();

    public abstract int getType();

    public static Boolean evaluateNumericFilter(BigDecimal value, r2 filterClause, double epsilon) {
        Preconditions.checkNotNull(filterClause);
        // Each guard returns null rather than false, so a malformed clause leaves the result
        // unknown instead of counting as a non-match; operator 1 is rejected outright.
        if (!filterClause.oOoOOoo()) {
            return null;
        }

        if (1 == filterClause.OOOOOoo()) {
            return null;
        }

        // BETWEEN (5) needs both bound accessors to report a value; every other operator needs
        // only the single comparison value.
        if (5 == filterClause.OOOOOoo()) {
            if (!filterClause.oOOOOoo() || !filterClause.OoOOOoo()) return null;
        } else {
            if (!filterClause.OOoOOoo()) return null;
        }

        int operator = filterClause.OOOOOoo();
        BigDecimal desired = null;
        BigDecimal lower = null, upper = null;

        if (5 == operator) {
            // BETWEEN: supports min/max
            if (!BundleUtils.isNumeric(filterClause.oooOOoo()) || !BundleUtils.isNumeric(filterClause.OOOoOoo())) {
                return null;
            }
            try {
                lower = new BigDecimal(filterClause.oooOOoo());
                upper = new BigDecimal(filterClause.OOOoOoo());
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            // Others: support matchNumber
            if (!BundleUtils.isNumeric(filterClause.oOOoOoo())) {
                return null;
            }
            try {
                desired = new BigDecimal(filterClause.oOOoOoo());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        // The bound(s) the operator needs must have been parsed
        if (operator == 5) { // BETWEEN
            if (lower == null) return null;
        } else {
            if (desired == null) return null;
        }

        switch (operator) {
            case 2: // LESS_THAN
                return value.compareTo(desired) < 0;
            case 3: // GREATER_THAN
                return value.compareTo(desired) > 0;
            case 4: // EQUAL
                // Use epsilon for fuzzy equality if provided
                if (epsilon != 0.0) {
                    // Fuzzy equality is an open interval of width four epsilon. With desired 10
                    // and epsilon 0.5 the bounds are 9 and 11, so 10.9 matches but 9 and 11 do
                    // not. With epsilon 0.0 the test is exact, and compareTo ignores scale, so 10
                    // equals 10.00.
                    BigDecimal lowerBound = desired.subtract(new BigDecimal(epsilon).multiply(new BigDecimal(2)));
                    BigDecimal upperBound = desired.add(new BigDecimal(epsilon).multiply(new BigDecimal(2)));
                    return value.compareTo(lowerBound) > 0 && value.compareTo(upperBound) < 0;
                }
                return value.compareTo(desired) == 0;
            case 5: // BETWEEN
                // Both ends are inclusive: with bounds 1 and 5, value 5 matches and 5.01 does not.
                return value.compareTo(lower) >= 0 && value.compareTo(upper) <= 0;
            default:
                return null;
        }
    }

    public static Boolean evaluateStringFilter(String value, w2 filterClause, AppLogger logger) {
        Preconditions.checkNotNull(filterClause);
        // No matching attribute to compare
        if (value == null) {
            return null;
        }

        // Any missing field yields null; IN LIST (7) only needs a non-zero list count, and the
        // other match types need the primary match string.
        if (!filterClause.ooOOOoo()) {
            return null;
        }

        if (1 == filterClause.OoOOOoo()) {
            return null;
        }

        if (7 == filterClause.OoOOOoo()) {
            if (filterClause.ooOoOoo() == 0) return null;
        } else {
            if (!filterClause.OOoOOoo()) return null;
        }

        int matchType = filterClause.OoOOOoo();
        boolean caseSensitive = filterClause.OooOOoo();
        String primaryMatch;

        // Case-insensitive matching upper-cases both sides with Locale.ENGLISH. Regex (2) keeps
        // the original text and relies on the pattern flags instead, and IN LIST does not use the
        // primary string.
        if (caseSensitive || matchType == 2 || matchType == 7) {
            primaryMatch = filterClause.OOOoOoo();
        } else {
            primaryMatch = filterClause.OOOoOoo().toUpperCase(Locale.ENGLISH);
        }

        List<String> setMatch;
        if (filterClause.ooOoOoo() == 0) {
            setMatch = null;
        } else {
            setMatch = filterClause.oooOOoo();
            // The list is upper-cased into a new unmodifiable copy; the clause's own list is not
            // changed.
            if (!caseSensitive) {
                List<String> upperCased = new ArrayList<>(setMatch.size());
                for (String s : setMatch) {
                    upperCased.add(s.toUpperCase(Locale.ENGLISH));
                }
                setMatch = Collections.unmodifiableList(upperCased);
            }
        }

        String localMatchValue = matchType == 2 ? primaryMatch : null;

        if ((matchType == 7) ? (setMatch == null || setMatch.isEmpty()) : (primaryMatch == null)) {
            return null;
        }

        // Example: value "Purchase" BEGINS WITH "pur" without case sensitivity compares "PURCHASE"
        // with "PUR" and gives true; with case sensitivity it gives false.
        String upperOrOriginalValue = caseSensitive || matchType == 2 ? value : value.toUpperCase(Locale.ENGLISH);
        switch (matchType) {
            case 2: // REGULAR EXPRESSION
                if (localMatchValue == null) {
                    return null;
                }
                int flags = caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
                try {
                    final Pattern compile = Pattern.compile(localMatchValue, flags);
                    // matches() requires the whole value to match, not a substring; an invalid
                    // expression is logged together with the pattern and yields null.
                    return compile.matcher(upperOrOriginalValue).matches();
                } catch (PatternSyntaxException e) {
                    logger.warnLog.logValue(localMatchValue, "Invalid regular expression in REGEXP audience filter. expression");
                    return null;
                }
            case 3: // BEGINS WITH
                return upperOrOriginalValue.startsWith(primaryMatch);
            case 4: // ENDS WITH
                return upperOrOriginalValue.endsWith(primaryMatch);
            case 5: // PARTIAL
                return upperOrOriginalValue.contains(primaryMatch);
            case 6: // EXACT
                return upperOrOriginalValue.equals(primaryMatch);
            case 7: // IN LIST
                if (setMatch == null) return null;
                return setMatch.contains(upperOrOriginalValue);
        }
        return null;
    }

    /**
     * Applies negation by XOR: true with negated gives false, false with negated gives true, and a
     * null result stays null.
     */
    public static Boolean negate(Boolean value, boolean negated) {
        if (value == null) {
            return null;
        }
        return value ^ negated;
    }
}
