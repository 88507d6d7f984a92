/*
 * Routes every log call through one filter and on to each registered Logger. callLogger clamps the
 * level and drops the call if it is below the loggable threshold. It fills in a default tag and an
 * empty message, and appends a throwable's stack trace text. When the stack-trace threshold
 * allows, it also prefixes a [class][method][line] tag read from the current thread's stack at
 * index sDepth. Thresholds, tag and depth are volatile statics read without locking, while the
 * logger map is guarded by its own monitor. JavaLoggerWrapper adapts a java.util.logging logger by
 * translating byte levels through a fixed table.
 */
package com.tellalio.android.argus.utils;

import java.util.HashMap;
import java.util.logging.Level;

public final class Log {

    /**
     * Levels are ordered so that a larger value means more severe; filtering compares them
     * numerically with >=.
     */
    public static final byte LOG_LEVEL_VERBOSE = 2;
    public static final byte LOG_LEVEL_DEBUG = 3;
    public static final byte LOG_LEVEL_INFO = 4;
    public static final byte LOG_LEVEL_WARN = 5;
    public static final byte LOG_LEVEL_ERROR = 6;
    public static final byte LOG_LEVEL_ASSERT = 7;

    /**
     * Both thresholds start at VERBOSE, so by default every call is logged and gets a call-site
     * prefix. They are volatile so that a change made on one thread is seen by logging threads
     * without locking.
     */
    private static volatile byte sLoggableLevel = LOG_LEVEL_VERBOSE;
    private static volatile byte sLoggableStackTrackLevel = LOG_LEVEL_VERBOSE;

    /**
     * Translates byte levels to java.util.logging levels for JavaLoggerWrapper. Entries 0 and 1
     * are reached only when a Logger is called directly, since callLogger raises anything below
     * VERBOSE to VERBOSE first.
     */
    private static final HashMap<Byte, Level> LOG_LEVEL_TO_LOGGER_LEVEL;
    static {
        LOG_LEVEL_TO_LOGGER_LEVEL = new HashMap<>();
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 0, Level.FINEST);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) 1, Level.FINEST);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) Log.LOG_LEVEL_VERBOSE, Level.FINER);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) Log.LOG_LEVEL_DEBUG, Level.FINE);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) Log.LOG_LEVEL_INFO, Level.INFO);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) Log.LOG_LEVEL_WARN, Level.WARNING);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) Log.LOG_LEVEL_ERROR, Level.SEVERE);
        LOG_LEVEL_TO_LOGGER_LEVEL.put((byte) Log.LOG_LEVEL_ASSERT, Level.SEVERE);
    }

    /**
     * Setting the loggable threshold to this value suppresses every call made at VERBOSE through
     * ASSERT, since 7 < 8.
     */
    public static final byte LOG_LEVEL_NONE = 8;

    /**
     * Keyed by a caller-chosen name, so registering under an existing key replaces that logger.
     * Every access locks on the map itself.
     */
    private static final HashMap<String, Logger> sLoggers = new HashMap<>();

    private static volatile String sDefaultTag = "Logger";
    /**
     * Method depth for {@link StackTraceElement}
     */
    private static volatile byte sDepth = 4;

    public static void callLogger(byte level, String tag, String message, Throwable throwable){
        // Out-of-range levels are clamped into VERBOSE..NONE, so 0 becomes 2 and 12 becomes 8.
        if (level < LOG_LEVEL_VERBOSE) {
            level = LOG_LEVEL_VERBOSE;
        } else if (level > LOG_LEVEL_NONE) {
            level = LOG_LEVEL_NONE;
        }
        if (!isLevelLoggable(level)) {
            return;
        }

        // Null tag and message are replaced here, so loggers never receive null for either.
        if (tag == null) {
            tag = sDefaultTag;
        }
        if (message == null) {
            message = "";
        }
        // The throwable reaches loggers twice: as this appended text inside the message and as the
        // separate argument.
        if (throwable != null) {
            message = message + "\n" + android.util.Log.getStackTraceString(throwable);
        }

        // Element sDepth of the captured stack is taken as the caller's frame. Which frame that is
        // depends on how many calls lie between here and the real caller, so adding or removing a
        // wrapper layer shifts the reported location. Any failure, such as a stack shorter than
        // sDepth+1, is swallowed and the message goes out without the prefix.
        if (isStackTraceLoggable(level)) {
            try {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                // The prefix goes before any appended stack trace, e.g.
                // "[MainActivity][onCreate][42] started".
                message = getTrace(stackTrace) + message;
            } catch (Throwable ignore) {
            }
        }

        // Iteration holds the same lock as setLogger, so the HashMap is not modified mid-loop.
        // Each logger runs while the lock is held, so a slow logger delays logging and
        // registration on other threads.
        synchronized (sLoggers) {
            for (Logger logger : sLoggers.values()) {
                logger.log(level, tag, message, throwable);
            }
        }

    }

    /**
     * Gets the class simple name from the {@link StackTraceElement} array according to
     * the stack depth (starts from <code>0</code>)
     */
    public static String getClassName(StackTraceElement[] stackTraceElementArray){
        // Keeps only the segment after the last dot, so "com.example.ui.MainActivity" becomes
        // "MainActivity"; a nested class keeps its "Outer$Inner" form.
        String className = stackTraceElementArray[sDepth].getClassName();
        String[] classNameArray = className.split("\\.");
        return classNameArray[classNameArray.length - 1];
    }

    /**
     * Gets the class package from the {@link StackTraceElement} array according to
     * the stack depth (starts from <code>0</code>)
     */
    public static String getClassPackage(StackTraceElement[] stackTraceElementArray){
        // Returns the fully qualified class name, package included.
        return stackTraceElementArray[sDepth].getClassName();
    }

    public static String getDefaultTag() {
        return sDefaultTag;
    }

    /**
     * Gets the invoked {@link Logger} method line number from the {@link StackTraceElement} array
     * according to the stack depth (starts from <code>0</code>)
     */
    public static int getLineNumber(StackTraceElement[] stackTraceElementArray){
        return stackTraceElementArray[sDepth].getLineNumber();
    }

    /**
     * @see #setLoggableLevel(byte)
     */
    public static byte getLoggableLevel(){
        return sLoggableLevel;
    }

    /**
     * @see #setLoggableStackTraceLevel(byte)
     */
    public static byte getLoggableStackTraceLevel(){
        return sLoggableStackTrackLevel;
    }

    /**
     * Gets the invoked {@link Logger} method name from the {@link StackTraceElement} array
     * according to the stack depth (starts from <code>0</code>)
     */
    public static String getMethodName(StackTraceElement[] stackTraceElementArray){
        return stackTraceElementArray[sDepth].getMethodName();
    }

    /**
     * Gets the formatted trace message in the following way: [class name][method name][line]
     *
     * @see #getMethodName(StackTraceElement[])
     * @see #getClassName(StackTraceElement[])
     * @see #getLineNumber(StackTraceElement[])
     */
    public static String getTrace(StackTraceElement[] stackTraceElementArray){
        // All three parts read the same frame at index sDepth; an array shorter than sDepth+1
        // makes this throw ArrayIndexOutOfBoundsException.
        return "[" + getClassName(stackTraceElementArray) + "][" + getMethodName(stackTraceElementArray) + "][" + getLineNumber(stackTraceElementArray) + "] ";
    }

    /**
     * True when the level is at or above the threshold; with the threshold at INFO (4), WARN (5)
     * passes and DEBUG (3) is rejected.
     */
    public static boolean isLevelLoggable(byte level){
        return level >= sLoggableLevel;
    }

    /**
     * @see #setLoggableStackTraceLevel(byte)
     */
    public static boolean isStackTraceLoggable(byte level){
        return level >= sLoggableStackTrackLevel;
    }

    public static void setDefaultTag(String tag){
        // Null restores "Logger", so sDefaultTag is never null.
        sDefaultTag = tag != null? tag : "Logger";
    }

    public static void setLogger(String key, Logger logger){
        synchronized (sLoggers) {
            // A null logger is ignored, so passing null cannot remove an existing entry under that
            // key.
            if (logger != null) {
                sLoggers.put(key, logger);
            }
        }
    }
    /**
     * Clamped the same way as in callLogger, so the stored threshold stays within VERBOSE..NONE.
     */
    public static void setLoggableLevel(byte level){
        if (level < LOG_LEVEL_VERBOSE) {
            level = LOG_LEVEL_VERBOSE;
        } else if (level > LOG_LEVEL_NONE) {
            level = LOG_LEVEL_NONE;
        }
        sLoggableLevel = level;
    }

    /**
     * Controls only the call-site prefix; a call below this threshold but at or above the loggable
     * level is still logged, just without the prefix.
     */
    public static void setLoggableStackTraceLevel(byte level){
        if (level < LOG_LEVEL_VERBOSE) {
            level = LOG_LEVEL_VERBOSE;
        } else if (level > LOG_LEVEL_NONE) {
            level = LOG_LEVEL_NONE;
        }
        sLoggableStackTrackLevel = level;
    }

    /**
     * The wtf overloads log at ASSERT, the highest level, which passes any loggable threshold
     * below NONE.
     */
    public static void wtf(String message) {
        callLogger(LOG_LEVEL_ASSERT, sDefaultTag, message, null);
    }

    public static void wtf(String tag, String message) {
        callLogger(LOG_LEVEL_ASSERT, tag, message, null);
    }

    public static void wtf(Throwable t) {
        callLogger(LOG_LEVEL_ASSERT, sDefaultTag, null, t);
    }

    public static void wtf(String tag, Throwable t) {
        callLogger(LOG_LEVEL_ASSERT, tag, null, t);
    }

    public static void wtf(String tag, String message, Throwable t) {
        callLogger(LOG_LEVEL_ASSERT, tag, message, t);
    }

    /**
     * The error, debug, info, verbose and warn helpers below differ only in level. Overloads
     * without a tag use the default tag as read at call time.
     */
    public static void errorMessage(String message){
        callLogger(LOG_LEVEL_ERROR, sDefaultTag, message, null);
    }

    public static void errorTagMessageThrowable(String tag, String message, Throwable throwable){
        callLogger(LOG_LEVEL_ERROR, tag, message, throwable);
    }

    public static void errorThrowable(Throwable tr){
        callLogger(LOG_LEVEL_ERROR, sDefaultTag, null, tr);
    }

    public static void errorTagThrowable(String tag, Throwable tr){
        callLogger(LOG_LEVEL_ERROR, tag, null, tr);
    }


    public static void debugMessage(String message){
        callLogger(LOG_LEVEL_DEBUG, sDefaultTag, message, null);
    }

    public static void debugTagMessage(String tag, String message){
        callLogger(LOG_LEVEL_DEBUG, tag, message, null);
    }

    public static void debugTagMessageThrowable(String tag, String message, Throwable throwable){
        callLogger(LOG_LEVEL_DEBUG, tag, message, throwable);
    }

    public static void debugThrowable(Throwable tr){
        callLogger(LOG_LEVEL_DEBUG, sDefaultTag, null, tr);
    }

    public static void debugTagThrowable(String tag, Throwable tr){
        callLogger(LOG_LEVEL_DEBUG, tag, null, tr);
    }

    public static void infoMessage(String message){
        callLogger(LOG_LEVEL_INFO, sDefaultTag, message, null);
    }

    public static void infoTagMessage(String tag, String message){
        callLogger(LOG_LEVEL_INFO, tag, message, null);
    }

    public static void infoTagMessageThrowable(String tag, String message, Throwable throwable){
        callLogger(LOG_LEVEL_INFO, tag, message, throwable);
    }

    public static void infoThrowable(Throwable tr){
        callLogger(LOG_LEVEL_INFO, sDefaultTag, null, tr);
    }

    public static void infoTagThrowable(String tag, Throwable tr){
        callLogger(LOG_LEVEL_INFO, tag, null, tr);
    }

    public static void verboseMessage(String message){
        callLogger(LOG_LEVEL_VERBOSE, sDefaultTag, message, null);
    }

    public static void verboseTagMessage(String tag, String message){
        callLogger(LOG_LEVEL_VERBOSE, tag, message, null);
    }

    public static void verboseTagMessageThrowable(String tag, String message, Throwable throwable){
        callLogger(LOG_LEVEL_VERBOSE, tag, message, throwable);
    }

    public static void verboseThrowable(Throwable tr){
        callLogger(LOG_LEVEL_VERBOSE, sDefaultTag, null, tr);
    }

    public static void verboseTagThrowable(String tag, Throwable tr){
        callLogger(LOG_LEVEL_VERBOSE, tag, null, tr);
    }

    public static void warnMessage(String message){
        callLogger(LOG_LEVEL_WARN, sDefaultTag, message, null);
    }

    public static void warnTagMessage(String tag, String message){
        callLogger(LOG_LEVEL_WARN, tag, message, null);
    }

    public static void warnTagMessageThrowable(String tag, String message, Throwable throwable){
        callLogger(LOG_LEVEL_WARN, tag, message, throwable);
    }

    public static void warnThrowable(Throwable tr){
        callLogger(LOG_LEVEL_WARN, sDefaultTag, null, tr);
    }

    public static void warnTagThrowable(String tag, Throwable tr){
        callLogger(LOG_LEVEL_WARN, tag, null, tr);
    }

    /** Logs the message as an error together with a stack trace of the call site. */
    public static void errorTagMessageAsException(String tag, String message) {
        // A null message logs nothing. Otherwise a new RuntimeException is built here; its stack
        // trace, captured at construction, is appended to the message and shows how this call was
        // reached.
        if (message != null)
            Log.callLogger(Log.LOG_LEVEL_ERROR, tag, message, new RuntimeException(message));
    }

    public interface Logger {

        public void log(byte level, String tag, String message, Throwable tr);

    }

    /**
     * The constructor rejects null, so log never dereferences a null wrapped logger.
     */
    public static class JavaLoggerWrapper implements Logger {

        private java.util.logging.Logger mJavaLogger;
        public JavaLoggerWrapper(java.util.logging.Logger javaLogger){
            if (javaLogger == null) {
                throw new NullPointerException("Java logger cannot be null!");
            }
            mJavaLogger = javaLogger;
        }

        @Override
        public void log(byte level, String tag, String message, Throwable tr) {
            // The throwable is not passed on separately; when reached via callLogger, its stack
            // trace text is already in the message. The tag fills logp's source-class argument and
            // an empty string fills the source-method argument.
            mJavaLogger.logp(LOG_LEVEL_TO_LOGGER_LEVEL.get(level), tag, "", message);
        }

    }
}
