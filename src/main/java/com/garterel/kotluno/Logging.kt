package com.garterel.kotluno

import com.garterel.exuno.logging.ExUnoLogger

/**
 * Logs a [message] describing an immediately recovered [Throwable] [cause] as a warning with only
 * the cause's message, and at debug level with the full stack trace.
 */
fun logSuppressedException(message: String, cause: Throwable) {
  // The warning carries only the message; the stack trace goes to debug so warnings stay short.
  ExUnoLogger.warn("$message: ${cause.message}")
  ExUnoLogger.debug(message, cause)
}

/**
 * Logs the text of [message] at debug level. Inline, so ExUnoLogger names the call site as the
 * caller.
 */
inline fun debug(message: () -> String) = ExUnoLogger.debug(message())

/**
 * Logs the text of [message] as a warning. Inline, so ExUnoLogger names the call site as the
 * caller.
 */
inline fun warn(message: () -> String) = ExUnoLogger.warn(message())
