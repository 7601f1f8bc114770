/*
 * Writes a LocalDateTime as a JSON number of epoch milliseconds, treating it as UTC, which matches
 * how LocalDateTimeDeserializer reads numbers back; anything finer than a millisecond is dropped.
 */
package com.ixlebex.android.io.json.datetime

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import java.time.LocalDateTime
import java.time.ZoneOffset

class LocalDateTimeSerializer : StdSerializer<LocalDateTime>(LocalDateTime::class.java) {

    override fun serialize(localDateTime: LocalDateTime, jg: JsonGenerator, sp: SerializerProvider) {
        jg.writeNumber(localDateTime.toInstant(ZoneOffset.UTC).toEpochMilli())
    }
}
