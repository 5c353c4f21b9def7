/*
 * Checks the digElement and cast extensions on a Gson object: a dig follows member names, cast
 * converts what it found, and each failure throws UnexpectedTypeException naming the JSON Pointer
 * made of the prefix plus the path.
 */
package com.garterel.excavator

import com.google.gson.JsonParser
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ExcavatorTest {

    private val domain = JsonParser.parseString("""{"domainType":"NODE","status":{"count":2,"name":3}}""").asJsonObject

    @Test
    fun `digs and casts, naming the JSON Pointer of a missing member or a wrong type`() {
        // The second list only prefixes error paths; the value found is still the top-level
        // domainType.
        assertEquals("NODE", domain.digElement(listOf("domainType"), listOf("2")).cast<String>(listOf("2", "domainType")))
        assertEquals(2, domain.digElement(listOf("status", "count")).cast<Number>().toInt())

        val missing = assertThrows<UnexpectedTypeException> {
            domain.digElement(listOf("status", "state"), listOf("2")).cast<String>(listOf("2", "status", "state"))
        }
        assertEquals("Unexpected null value at JSON Pointer /2/status/state; expected string", missing.message)

        val wrongType = assertThrows<UnexpectedTypeException> { domain.digElement(listOf("status", "name")).cast<String>(listOf("status", "name")) }
        assertTrue(wrongType.message!!.endsWith("number for JSON value 3 at JSON Pointer /status/name; expected string"), wrongType.message)

        // The slash in the prefix segment "a/b" appears escaped as ~1 in the Pointer.
        val notAnObject = assertThrows<UnexpectedTypeException> { domain.digElement(listOf("domainType", "x"), listOf("a/b")) }
        assertTrue(notAnObject.message!!.endsWith("at JSON Pointer /a~1b/domainType; expected object"), notAnObject.message)

        // Int is refused as a cast target, while Number and String are accepted above.
        assertThrows<UnsupportedTypeException> { domain.cast<Int>() }
    }
}
