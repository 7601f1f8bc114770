/*
 * Parses a JSON string into a ZonedDateTime with the shared INFORMANT_DATE_TIME_FORMAT pattern
 * from the serializer file, so both directions use one format.
 */
package com.ixlebex.android.io.json.datetime

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.time.ZonedDateTime

class ZonedDateTimeIso8601Deserializer : StdDeserializer<ZonedDateTime>(ZonedDateTime::class.java) {

    override fun deserialize(parser: JsonParser, ctxt: DeserializationContext?): ZonedDateTime {
        val jsonNode = parser.codec.readTree<TreeNode>(parser) as JsonNode

        val dateString = jsonNode.asText()
        // Text must carry six fraction digits and an offset like +0000, otherwise parse throws
        // DateTimeParseException.
        return ZonedDateTime.parse(dateString, INFORMANT_DATE_TIME_FORMAT)
    }
}
