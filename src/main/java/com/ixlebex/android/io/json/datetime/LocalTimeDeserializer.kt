/*
 * Reads a LocalTime from a JSON string in ISO local-time form such as 10:15:30; any non-string
 * value is logged and gives null.
 */
package com.ixlebex.android.io.json.datetime

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.io.IOException
import java.time.LocalTime
import timber.log.Timber

class LocalTimeDeserializer : StdDeserializer<LocalTime>(LocalTime::class.java) {
    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser, ctxt: DeserializationContext?): LocalTime? {
        val jsonNode = jsonParser.codec.readTree<TreeNode>(jsonParser) as JsonNode
        return if (jsonNode.isTextual) {
            // LocalTime.parse throws DateTimeParseException on text it cannot read, so malformed
            // strings fail the read instead of becoming null.
            LocalTime.parse(jsonNode.asText())
        } else {
            Timber.e("Could not deserialize date with unknown format to Instant: ${jsonNode.asText()}")
            null
        }
    }
}
