package com.garterel.excavator

/**
 * Escapes the given unescaped component of a JSON Pointer ("~" becomes "~0", "/" becomes "~1").
 */
internal object JsonPointerComponentEscaper : (String) -> String {
  /**
   * Order matters: replacing "~" first keeps the "~" introduced by "~1" from being escaped again,
   * so "a/b" becomes "a~1b", not "a~01b".
   */
  override fun invoke(component: String) = component.replace("~", "~0").replace("/", "~1")
}
