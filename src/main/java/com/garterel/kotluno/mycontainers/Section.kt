package com.garterel.kotluno.mycontainers

/**
 * A named section of records in the String representation of a container.
 */
data class Section(val name: String, val records: List<String>)

/**
 * Formats the String representation of a container with this [name]: its full header, then each
 * section's indented header followed by its records, indented by [INDENT_LEVEL], with a blank
 * line between entries.
 */
fun formatRecords(name: String, sections: List<Section>): String {
    val indent = " ".repeat(INDENT_LEVEL)
    /**
     * prependIndent indents every line of a multi-line record. With no sections only the header
     * lines are returned.
     */
    return fullHeader(name).joinToString("\n") + sections.joinToString("") { section ->
        "\n\n" + indentedSectionHeader(section.name) +
                section.records.joinToString("") { "\n\n" + it.prependIndent(indent) }
    }
}
