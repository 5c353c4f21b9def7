package com.garterel.excavator

/**
 * Base exception type for errors thrown by Excavator.
 */
open class Exception(msg: String? = null) : java.lang.Exception(msg)
