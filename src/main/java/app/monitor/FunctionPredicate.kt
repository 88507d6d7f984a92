package app.monitor

import com.galmenia.sleeptracker.recorder.SleepMonitorService
import java.util.function.Predicate

/**
 * Adapter to make a function compatible with java.util.function.Predicate.
 */
class FunctionPredicate(
    val function: (Any?) -> Boolean
) : Predicate<Any?> {
    override fun test(variable: Any?): Boolean {
        val running = SleepMonitorService.isRunning
        // The wrapped function's result is returned unchanged. Null inputs are passed straight
        // through.
        return function.invoke(variable)
    }
}
