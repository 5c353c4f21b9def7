package com.garterel.kotluno

import com.garterel.exuno.common.ExUnoTimer

/**
 * Default implementation of [IExUnoTimerWrapper] that delegates to [ExUnoTimer].
 */
internal class ExUnoTimerWrapper: IExUnoTimerWrapper {
  /**
   * Both calls pass the name straight through, so a name must match exactly between capture and
   * log.
   */
  override fun captureTime(timePointName: String) = ExUnoTimer.captureTime(timePointName)
  override fun logSecondsSince(timePointName: String) = ExUnoTimer.logSecondsSince(timePointName)
}
