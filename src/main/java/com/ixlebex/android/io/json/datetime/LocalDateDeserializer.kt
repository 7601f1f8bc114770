/*
 * Reads epoch milliseconds from JSON and returns the UTC calendar date of that instant, dropping
 * the time of day.
 */
package com.ixlebex.android.io.json.datetime

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

class LocalDateDeserializer : StdDeserializer<LocalDate>(LocalDate::class.java) {

    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): LocalDate? {
        val jsonNode = jsonParser.codec.readTree<TreeNode>(jsonParser) as JsonNode
        // The date is taken at UTC, not the device zone, so 86,399,999 still gives the epoch day
        // and 86,400,000 gives the next one.
        return Instant.ofEpochMilli(jsonNode.asLong()).atOffset(ZoneOffset.UTC).toLocalDate()
    }
}
