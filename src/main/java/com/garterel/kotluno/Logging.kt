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
