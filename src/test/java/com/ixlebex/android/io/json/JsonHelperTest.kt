/*
 * Checks JsonHelper's two mappers: the plain mapper leaves null properties out of its output and
 * the null mapper writes them; Instants are read from three JSON forms and written as a "$date"
 * object; unknown keys don't stop reading.
 */
package com.ixlebex.android.io.json

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonHelperTest {

    /**
     * One property defaults to null and one to "open", so each output shows whether nulls were
     * dropped.
     */
    class Body {
        @JsonProperty("title")
        var title: String? = null

        @JsonProperty("status")
        var status: String? = "open"
    }

    @Test
    fun onlyTheNullMapperWritesNullProperties() {
        val withoutNulls = JsonHelper.getMapper().readTree(JsonHelper.getMapper().writeValueAsString(Body()))
        val withNulls = JsonHelper.getMapper().readTree(JsonHelper.getNullMapper().writeValueAsString(Body()))

        assertEquals(listOf("status"), withoutNulls.fieldNames().asSequence().toList())
        // Compared as a set, so field order isn't checked here.
        assertEquals(setOf("title", "status"), withNulls.fieldNames().asSequence().toSet())
        assertTrue(withNulls["title"].isNull)
    }

    @Test
    fun instantsReadFromEveryServerFormAndWriteAsMongoDate() {
        val mapper = JsonHelper.getMapper()
        val expected = Instant.ofEpochMilli(1000)

        // 1000 ms is one second past the epoch, so the number, the "$date" object and the ISO
        // string all give the same Instant.
        assertEquals(expected, mapper.readValue("""{"${'$'}date":1000}""", Instant::class.java))
        assertEquals(expected, mapper.readValue("1000", Instant::class.java))
        assertEquals(expected, mapper.readValue("\"1970-01-01T00:00:01Z\"", Instant::class.java))
        assertEquals("""{"${'$'}date":1000}""", mapper.writeValueAsString(expected))
    }

    @Test
    fun unknownKeysAreIgnored() {
        // Body has no "extra" property, yet reading succeeds.
        val body = JsonHelper.getMapper().readValue("""{"title":"a","extra":1}""", Body::class.java)
        assertEquals("a", body.title)
    }
}
