package com.garterel.kotluno

import java.util.Collections

/**
 * Exposes convenience functions for capturing time differences based on a given description.
 * Timer provides message IDs in logs to easily associate transaction start and finish.
 *
 * @property exUnoTimerWrapper an instance of a class that wraps ExUnoTimer functions
 * @property context optional context used to distinguish logs when multiple transactions are in
 * progress
 */
class Timer(private val exUnoTimerWrapper: IExUnoTimerWrapper = ExUnoTimerWrapper(),
    private val context: String? = null) {
  constructor(context: String? = null): this(ExUnoTimerWrapper(), context)

  /**
   * IDs are list positions, so entries are never removed; each capture grows this list for the
   * timer's lifetime.
   */
  private val descriptions = Collections.synchronizedList(mutableListOf<String>())

  /**
   * Captures a time point for the given [description], to be followed by a complete() call that
   * logs the time elapsed since this capture.
   *
   * Descriptions are stored in `descriptions`, and this function returns the ID (1-based) which
   * is used both in the time point name and as the argument to complete().
   */
  fun capture(description: String): Int {
    // Add and read the size atomically so concurrent captures get distinct IDs
    val id = synchronized(descriptions) {
      descriptions.add(description)
      descriptions.size
    }

    exUnoTimerWrapper.captureTime(formatTimePointName(id, description))

    return id
  }

  /**
   * Logs the seconds elapsed since the time point captured under the given [id].
   *
   * @throws InvalidIdException if no time point was captured under [id]
   * @see capture
   */
  fun complete(id: Int) {
    val description = try {
      // IDs are 1-based, so ID 3 reads index 2; zero, negative or not-yet-issued IDs fall out of
      // bounds.
      descriptions[id - 1]
    } catch (e: IndexOutOfBoundsException) {
      throw InvalidIdException(id)
    }

    // The name is rebuilt from the same ID and description, so it matches the one used in capture.
    exUnoTimerWrapper.logSecondsSince(formatTimePointName(id, description))
  }

  /**
   * Measures how long the given [description] of work takes to accomplish while being executed by
   * the given [body].
   */
  fun <T> measure(description: String, body: () -> T): T {
    val id = capture(description)
    val retValue = body()
    // If body throws, complete is skipped and no elapsed time is logged for this ID.
    complete(id)
    return retValue
  }

  private fun formatTimePointName(id: Int, description: String): String {
    val output = StringBuilder()

    // With context "sync", ID 2 and description "poll", the name is "sync: 2. poll".
    context?.let {
      output.append("$it: ")
    }

    output.append("$id. $description")

    return output.toString()
  }

  /**
   * Extends Throwable directly, so handlers catching Exception will not catch it.
   */
  class InvalidIdException(val id: Int) : Throwable("Invalid timer ID: $id")
}
