/*
 * Open base for JSON errors, extended by UnexpectedTypeException.
 */
package com.garterel.excavator

/**
 * Extends the package's own Exception, not java.lang.Exception directly.
 */
open class JsonException(msg: String? = null) : Exception(msg)
