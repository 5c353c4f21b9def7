package com.garterel.kotluno

/**
 * Wraps the ExUnoTimer functions that [Timer] uses, so they can be replaced.
 */
interface IExUnoTimerWrapper {
  /**
   * Captures the current time under [timePointName].
   */
  fun captureTime(timePointName: String)

  /**
   * Logs the seconds elapsed since the time captured under [timePointName].
   */
  fun logSecondsSince(timePointName: String)
}
