package com.garterel.excavator

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Names the JSON type of this value: "null", "object", "array", "boolean", "number" or "string".
 */
fun JsonElement.jsonType(): String = when {
  isJsonNull -> "null"
  isJsonObject -> "object"
  isJsonArray -> "array"
  // Null, object and array are ruled out above, so the element is a primitive here and
  // asJsonPrimitive does not throw.
  asJsonPrimitive.isBoolean -> "boolean"
  asJsonPrimitive.isNumber -> "number"
  else -> "string"
}

/**
 * Joins these unescaped components into an RFC 6901 JSON Pointer, e.g. ["a/b", "c~d"] gives
 * "/a~1b/c~0d" and an empty list gives "".
 */
fun List<String>.toJsonPointer(): String = joinToString("") { "/" + JsonPointerComponentEscaper(it) }

/**
 * Casts this JSON value to [T], one of String, Number, Boolean, JsonObject and JsonArray.
 *
 * @param location the path to this value, reported when the cast fails
 * @throws UnexpectedTypeException if the JSON type does not match [T], including JSON null
 * @throws UnsupportedTypeException if [T] is none of the supported types
 */
inline fun <reified T> JsonElement.cast(location: List<String>? = null): T {
  val expected = when (T::class) {
    String::class -> "string"
    Number::class -> "number"
    Boolean::class -> "boolean"
    JsonObject::class -> "object"
    JsonArray::class -> "array"
    else -> throw UnsupportedTypeException(T::class.qualifiedName.toString())
  }
  // JSON null has type "null", which matches no expected type, so a null value throws here rather
  // than being returned as T.
  if (jsonType() != expected) {
    throw UnexpectedTypeException(this, expected, location)
  }
  // Objects and arrays are returned as they are, since they already are the JsonObject or
  // JsonArray that T names.
  return when (expected) {
    "string" -> asString
    "number" -> asNumber
    "boolean" -> asBoolean
    else -> this
  } as T
}

/**
 * Walks the member names of [path] from this object and returns the value found there. A missing
 * member gives [JsonNull.INSTANCE], so a following [cast] reports it as an unexpected null.
 *
 * @param location the path to this object, prefixed to the path in errors
 * @throws UnexpectedTypeException if a value on the way is not an object
 */
fun JsonObject.digElement(path: List<String>, location: List<String> = emptyList()): JsonElement {
  var element: JsonElement = this
  for ((index, name) in path.withIndex()) {
    if (!element.isJsonObject) {
      // Reports the path up to the value that is not an object. For example, with path
      // ["a","b","c"] failing at index 2, the location is location + ["a","b"].
      throw UnexpectedTypeException(element, "object", location + path.take(index))
    }
    // Gson's get gives null for a missing member. Any step after a missing member then throws at
    // the object check above.
    element = element.asJsonObject.get(name) ?: JsonNull.INSTANCE
  }
  return element
}
