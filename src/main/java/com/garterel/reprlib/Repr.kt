package com.garterel.reprlib

/**
 * Renders values for log messages.
 */
object Repr {
    /**
     * Quotes a String as "…"; null gives `null` and any other value its `toString()`.
     */
    fun repr(value: Any?): String = if (value is String) "\"$value\"" else value.toString()

    /**
     * Gives "<count> <noun>", with an "s" added when the count is not 1, e.g. "1 domain", "3 domains".
     */
    fun repr(values: Collection<*>, noun: String): String =
        "${values.size} $noun" + if (values.size == 1) "" else "s"
}
