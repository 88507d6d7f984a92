// Stand-in for a closed range of longs (package `bounds`, not published): Kotlin's own LongRange.
package bounds

typealias LongInterval = LongRange
