/*
 * Converts a JSON value to an Instant: text is parsed as an ISO date-time with an offset, and a
 * number, or an object holding one under the $date key, is read as epoch milliseconds. Text that
 * no formatter accepts is logged and yields null instead of an exception.
 */
package com.ixlebex.android.io.json.datetime

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.io.IOException
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import timber.log.Timber

class InstantDeserializer : StdDeserializer<Instant>(Instant::class.java) {

    private companion object {
        const val MONGO_DATE_KEY = "\$date"
    }

    @Throws(IOException::class)
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): Instant? {
        val jsonNode = jsonParser.codec.readTree<TreeNode>(jsonParser) as JsonNode
        return if (jsonNode.isTextual) {
            val dateString = jsonNode.asText()
            // Formatters are tried in order; the first that parses the text returns, and each
            // failure is only logged before the next is tried.
            val formatters = listOf(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            for (formatter in formatters) {
                try {
                    formatter.parse(dateString)
                    return formatter.parse(dateString, Instant::from) as Instant
                } catch (e: DateTimeParseException) {
                    // continue
                    Timber.i(e, "Attempting to deserialize date with unknown format to Instant: $dateString with $formatter")
                }
            }
            Timber.e("Could not deserialize date with unknown format to Instant: $dateString")
            null
        } else {
            // For example 1500 yields 1.5 seconds after the epoch; an object lacking $date falls
            // to asLong, which reads 0 for it.
            val timeInMillis: Long =
                if (jsonNode.isObject && jsonNode.has(MONGO_DATE_KEY)) {
                    jsonNode.get(MONGO_DATE_KEY).longValue()
                } else {
                    jsonNode.asLong()
                }
            Instant.ofEpochMilli(timeInMillis)
        }
    }
}
