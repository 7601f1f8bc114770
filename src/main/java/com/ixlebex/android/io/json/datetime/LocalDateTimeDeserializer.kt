package com.ixlebex.android.io.json.datetime

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.io.IOException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Deserializer for LocalDateTime which accepts an ISO local date-time string as well as
 * epoch milliseconds, which are read as UTC.
 *
 * There are certain fields that are represented as
 * {"$date" : 163728938924}
 * However, others who are LocalDateTime are represented simply as
 * 163728938924
 */
class LocalDateTimeDeserializer : StdDeserializer<LocalDateTime>(LocalDateTime::class.java) {

    private companion object {
        const val MONGO_DATE_KEY = "\$date"
    }

    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): LocalDateTime? {
        val jsonNode = jsonParser.codec.readTree<TreeNode>(jsonParser) as JsonNode
        // Text must be an ISO local date-time with no offset, such as "2021-03-04T05:06:07"; other
        // text throws DateTimeParseException.
        if (jsonNode.isTextual) {
            return LocalDateTime.parse(jsonNode.textValue())
        }
        // The wrapped and the bare number forms both reach the same conversion below.
        val timeInMillis: Long =
            if (jsonNode.isObject && jsonNode.has(MONGO_DATE_KEY)) {
                (jsonNode.get(MONGO_DATE_KEY).longValue())
            } else {
                jsonNode.asLong()
            }
        // Read as UTC to match LocalDateTimeSerializer, so 1_000 ms gives 1970-01-01T00:00:01 on
        // every device.
        return LocalDateTime.ofInstant(
            Instant.ofEpochMilli(timeInMillis),
            ZoneOffset.UTC
        )
    }
}
