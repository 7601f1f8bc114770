/*
 * Writes a ZonedDateTime as a string shifted to UTC in one fixed pattern, the one
 * ZonedDateTimeIso8601Deserializer parses back.
 */
package com.ixlebex.android.io.json.datetime

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Z prints the offset as +HHMM, and SSSSSS keeps microseconds only.
 */
internal val INFORMANT_DATE_TIME_FORMAT: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ")

class ZonedDateTimeIso8601Serializer : StdSerializer<ZonedDateTime>(ZonedDateTime::class.java) {

    override fun serialize(dateTime: ZonedDateTime, generator: JsonGenerator, sp: SerializerProvider) {
        // 12:00 at +0200 is written as 10:00+0000; the instant is unchanged.
        val formattedDate = INFORMANT_DATE_TIME_FORMAT.format(dateTime.withZoneSameInstant(ZoneOffset.UTC))
        generator.writeString(formattedDate)
    }
}
