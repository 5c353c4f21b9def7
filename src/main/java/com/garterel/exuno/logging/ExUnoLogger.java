package com.garterel.exuno.logging;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * A thread safe wrapper for the {@link ILogger}.<br/>
 * This class is used to allow a given thread to have a reference to a real logger which can be used by the wider framework.<br/>
 * The set and unset methods should be used as a sorta stack and the logger can be overridden from there.<br/>
 * <br/>
 * If no ILogger is set, then the methods do nothing.<br/>
 * <br/>
 */
public final class ExUnoLogger {
    /**
     * The logger that is used within this Thread
     */
    private static final InheritableThreadLocal<Stack<ILogger>> THREAD_LOCAL_LOGGER = new InheritableThreadLocal<>() {
        @Override
        protected Stack<ILogger> childValue(Stack<ILogger> parentValue) {
            // A parent that only looked its logger up holds null, and the child starts with none.
            if (parentValue == null) {
                return null;
            }
            Stack<ILogger> childStack = new Stack<>();
            childStack.addAll(parentValue);
            return childStack;
        }
    };

    /**
     * Each thread keeps its own helper for finding the caller. It is created the first time this
     * thread logs and cleared when the logger stack empties.
     */
    private static final InheritableThreadLocal<ExUnoSecurityManager> SECURITY_MANAGER = new InheritableThreadLocal<>();

    private ExUnoLogger() {
        super();
    }

    /**
     * Gets the current {@link ILogger} for the thread. Null if no logger is set.<br/>
     * <br/>
     * The logger is the top item on the thread specific logging stack, so the most recently set logger is the one in use.
     *
     * @return The {@link ILogger} for the thread.
     */
    private static ILogger get() {
        try {
            // If this thread never set a logger, the thread-local returns null and peek throws a
            // NullPointerException. If every logger was popped, the stack throws
            // EmptyStackException. Both cases count as "no logger", and then all logging calls do
            // nothing.
            return THREAD_LOCAL_LOGGER.get().peek();
        } catch (EmptyStackException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Set the {@link ILogger} for the logging stack
     *
     * @param logger The logger to use for this thread
     */
    public static synchronized void set(ILogger logger) {
        // The stack is created lazily, one per thread. A child thread starts with a copy of the
        // parent's stack, so its set and unset leave the parent's loggers alone.
        if (THREAD_LOCAL_LOGGER.get() == null) {
            THREAD_LOCAL_LOGGER.set(new Stack<ILogger>());
        }
        // The logger pushed last is the one in use until it is popped, which lets nested callers
        // swap in their own logger for a while.
        THREAD_LOCAL_LOGGER.get().push(logger);
        // This trace goes through the logger that was just pushed.
        ExUnoLogger.trace("ThreadLocal logger set.");
    }

    /**
     * Removes an {@link ILogger} for the logging stack.
     */
    public static synchronized void unset() {
        // This trace is written to the logger that is about to be removed, because it runs before
        // the pop.
        ExUnoLogger.trace("Unsetting ThreadLocal logger.");
        if (THREAD_LOCAL_LOGGER.get() != null) {
            // Calling unset on an empty stack does nothing instead of throwing.
            if (THREAD_LOCAL_LOGGER.get().size() > 0) {
                THREAD_LOCAL_LOGGER.get().pop();
            }

            // When the last logger is removed, both thread-locals are cleared so pooled threads do
            // not hold on to the stack or the helper.
            if (THREAD_LOCAL_LOGGER.get().size() == 0) {
                THREAD_LOCAL_LOGGER.remove();
                SECURITY_MANAGER.remove();
            }
        }
    }

    /**
     * Logs the {@link String} at the fatal level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s The {@link String} to debug
     */
    public static void fatal(String s) {
        ILogger logger = ExUnoLogger.get();
        // Checking the level first skips building the message when that level is disabled.
        if (logger != null && logger.isFatalEnabled()) {
            logger.fatal(prependCallerClass(s));
        }
    }

    /**
     * Logs the {@link String} and the throwable at the fatal level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s         The {@link String} to debug
     * @param throwable The error to debug and stack trace
     */
    public static void fatal(String s, Throwable throwable) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isFatalEnabled()) {
            logger.fatal(prependCallerClass(s), throwable);
        }
    }

    /**
     * Logs the {@link Object[]} as a {@link String} concatenation at the fatal level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param objects The {@link Object}s to concat and debug
     */
    public static void fatal(Object... objects) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isFatalEnabled()) {
            StringBuilder sb = new StringBuilder();
            // The pieces are joined with no separator, so callers put their own spacing inside the
            // literals; ("Id: ", 5) gives "Id: 5". A null element is written as "null".
            for (Object o : objects) {
                sb.append(o);
            }
            logger.fatal(prependCallerClass(sb.toString()));
        }
    }

    /**
     * Logs the {@link String} at the error level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s The {@link String} to debug
     */
    public static void error(String s) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isErrorEnabled()) {
            logger.error(prependCallerClass(s));
        }
    }

    /**
     * Logs the {@link String} and the throwable at the error level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s         The {@link String} to debug
     * @param throwable The error to debug and stack trace
     */
    public static void error(String s, Throwable throwable) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isErrorEnabled()) {
            logger.error(prependCallerClass(s), throwable);
        }
    }

    /**
     * Logs the {@link Object[]} as a {@link String} concatenation at the error level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param objects The {@link Object}s to concat and debug
     */
    public static void error(Object... objects) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isErrorEnabled()) {
            StringBuilder sb = new StringBuilder();
            for (Object o : objects) {
                sb.append(o);
            }
            logger.error(prependCallerClass(sb.toString()));
        }
    }

    /**
     * Logs the {@link String} at the warn level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s The {@link String} to debug
     */
    public static void warn(String s) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isWarnEnabled()) {
            logger.warn(prependCallerClass(s));
        }
    }

    /**
     * Logs the {@link String} and the throwable at the warn level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s         The {@link String} to debug
     * @param throwable The error to debug and stack trace
     */
    public static void warn(String s, Throwable throwable) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isWarnEnabled()) {
            logger.warn(prependCallerClass(s), throwable);
        }
    }

    /**
     * Logs the {@link Object[]} as a {@link String} concatenation at the warn level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param objects The {@link Object}s to concat and debug
     */
    public static void warn(Object... objects) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isWarnEnabled()) {
            StringBuilder sb = new StringBuilder();
            for (Object o : objects) {
                sb.append(o);
            }
            logger.warn(prependCallerClass(sb.toString()));
        }
    }

    /**
     * Logs the {@link String} at the info level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s The {@link String} to debug
     */
    public static void info(String s) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isInfoEnabled()) {
            logger.info(prependCallerClass(s));
        }
    }

    /**
     * Logs the {@link String} and the throwable at the info level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s         The {@link String} to debug
     * @param throwable The error to debug and stack trace
     */
    public static void info(String s, Throwable throwable) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isInfoEnabled()) {
            logger.info(prependCallerClass(s), throwable);
        }
    }

    /**
     * Logs the {@link Object[]} as a {@link String} concatenation at the info level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param objects The {@link Object}s to concat and debug
     */
    public static void info(Object... objects) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isInfoEnabled()) {
            StringBuilder sb = new StringBuilder();
            for (Object o : objects) {
                sb.append(o);
            }
            logger.info(prependCallerClass(sb.toString()));
        }
    }

    /**
     * Logs the {@link String} at the debug level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s The {@link String} to debug
     */
    public static void debug(String s) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isDebugEnabled()) {
            logger.debug(prependCallerClass(s));
        }
    }

    /**
     * Logs the {@link String} and the throwable at the debug level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s         The {@link String} to debug
     * @param throwable The error to debug and stack trace
     */
    public static void debug(String s, Throwable throwable) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isDebugEnabled()) {
            logger.debug(prependCallerClass(s), throwable);
        }
    }

    /**
     * Logs the {@link Object[]} as a {@link String} concatenation at the debug level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param objects The {@link Object}s to concat and debug
     */
    public static void debug(Object... objects) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isDebugEnabled()) {
            StringBuilder sb = new StringBuilder();
            for (Object o : objects) {
                sb.append(o);
            }
            logger.debug(prependCallerClass(sb.toString()));
        }
    }

    /**
     * Logs the {@link String} at the trace level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s The {@link String} to debug
     */
    public static void trace(String s) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isTraceEnabled()) {
            logger.trace(prependCallerClass(s));
        }
    }

    /**
     * Logs the {@link String} and the throwable at the trace level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param s         The {@link String} to debug
     * @param throwable The error to debug and stack trace
     */
    public static void trace(String s, Throwable throwable) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isTraceEnabled()) {
            logger.trace(prependCallerClass(s), throwable);
        }
    }

    /**
     * Logs the {@link Object[]} as a {@link String} concatenation at the trace level of debug if enabled on the {@link ILogger} for the thread.
     *
     * @param objects The {@link Object}s to concat and debug
     */
    public static void trace(Object... objects) {
        ILogger logger = ExUnoLogger.get();
        if (logger != null && logger.isTraceEnabled()) {
            StringBuilder sb = new StringBuilder();
            for (Object o : objects) {
                sb.append(o);
            }
            logger.trace(prependCallerClass(sb.toString()));
        }
    }

    /**
     * Every message gets the logging caller's class name in front, for example "MyClass: text".
     */
    private static String prependCallerClass(String s) {
        return getCallerClassName() + ": " + s;
    }

    private static String getCallerClassName() {
        ExUnoSecurityManager securityManager = SECURITY_MANAGER.get();

        if (securityManager == null) {
            securityManager = new ExUnoSecurityManager();
            SECURITY_MANAGER.set(securityManager);
        }

        // Skips this class's own frames to reach the class that called the logging method
        return securityManager.getCallerClassName(4);
    }

    private static final class ExUnoSecurityManager extends SecurityManager {
        public String getCallerClassName(int callStackDepth) {
            // getClassContext returns the current call stack's classes, innermost first, as the
            // SecurityManager API defines.
            return getClassContext()[callStackDepth].getName();
        }
    }
}
