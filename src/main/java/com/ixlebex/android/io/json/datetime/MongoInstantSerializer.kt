/*
 * Writes an Instant as an object whose single $date field holds epoch milliseconds, the form read
 * by MongoInstantDeserializer and by InstantDeserializer's object branch.
 */
package com.ixlebex.android.io.json.datetime

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import java.time.Instant

/**
 * Instant Serializer
 *
 * Writes the epoch milliseconds wrapped in an object: {"$date" : 163728938924}
 */
class MongoInstantSerializer : StdSerializer<Instant>(Instant::class.java) {
    override fun serialize(time: Instant, jg: JsonGenerator, sp: SerializerProvider?) {
        jg.writeStartObject()
        jg.writeFieldName("\$date")
        // toEpochMilli drops any nanoseconds below a millisecond.
        jg.writeNumber(time.toEpochMilli())
        jg.writeEndObject()
    }
}
