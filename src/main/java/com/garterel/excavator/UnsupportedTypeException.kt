package com.garterel.excavator

/**
 * Excavator does not support casting directly to the given [kotlinType].
 */
class UnsupportedTypeException(val kotlinType: String) : Exception("Casting to Kotlin $kotlinType" +
    " is not supported")
