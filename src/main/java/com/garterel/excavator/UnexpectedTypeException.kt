package com.garterel.excavator

import com.google.gson.JsonElement

/**
 * An attempt was made to cast a JSON value to a Kotlin type that does not match the JSON type.
 *
 * @param element the JSON value that failed to cast to the expected type
 * @param expectedJsonType the expected JsonType for the requested Kotlin type
 * @param path the nesting path through a JSON structure or null if this throw site does
 *        not originate from a nested cast
 */
class UnexpectedTypeException(
    val element: JsonElement,
    val expectedJsonType: String,
    val path: List<String>?
) : JsonException(
    "Unexpected " +
        if (element.isJsonNull) {
          "null value"
        } else {
          "type ${element.jsonType()} for JSON value $element"
        } +
        if (path == null) { "" } else {
      " at JSON Pointer ${path.toJsonPointer()}"
    } + "; expected $expectedJsonType"
)
