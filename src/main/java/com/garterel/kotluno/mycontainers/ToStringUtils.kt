package com.garterel.kotluno.mycontainers

/**
 * Indentation amount in spaces for levels of nested String representations of containers.
 */
const val INDENT_LEVEL = 4


/**
 * Formats a section header for the String representation of a container with this [name].
 */
fun sectionHeader(name: String): String {
  return "--- $name ---"
}

/**
 * Like [sectionHeader], but returns an indented container header.
 */
fun indentedSectionHeader(name: String): String {
  val sectionHeader = sectionHeader(name)
  // Two leading spaces, independent of INDENT_LEVEL.
  return "  $sectionHeader"
}

/**
 * Returns a top rule, the section header and a bottom rule for a container with this [name],
 * with rules as long as the header.
 */
fun fullHeader(name: String): List<String> {
  val sectionHeader = sectionHeader(name)
  // For name "abc" the header "--- abc ---" is 11 characters, so each rule is 11 dashes.
  val rule = "-".repeat(sectionHeader.length)
  return listOf(rule, sectionHeader, rule)
}
