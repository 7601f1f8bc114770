package com.ixlebex.android.io.json.datetime

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Writes an ISO date-time string with a UTC offset, e.g. "2020-01-01T08:00:00Z": the textual form
 * that [InstantDeserializer] reads back.
 */
class InstantSerializer : StdSerializer<Instant>(Instant::class.java) {
    override fun serialize(time: Instant, jg: JsonGenerator, sp: SerializerProvider?) {
        jg.writeString(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time.atOffset(ZoneOffset.UTC)))
    }
}
