package com.ixlebex.android.io.json.datetime

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import java.time.LocalDate
import java.time.ZoneOffset

class LocalDateSerializer : StdSerializer<LocalDate>(LocalDate::class.java) {

    override fun serialize(localDate: LocalDate, jg: JsonGenerator, sp: SerializerProvider) {
        // Written as the epoch milliseconds of the day's start in UTC, the form that
        // LocalDateDeserializer reads back, so 1970-01-02 becomes 86_400_000.
        jg.writeNumber(localDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli())
    }
}
