/*
 * Writes a GGLocationUid as a bare JSON string holding its uidString, the same form the matching
 * deserializer reads back.
 */
package com.ixlebex.android.io.json.serializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import com.ixlebex.pgfoundation.GGLocationUid

class GGLocationUidJacksonSerializer : StdSerializer<GGLocationUid>(GGLocationUid::class.java) {
    override fun serialize(value: GGLocationUid?, gen: JsonGenerator, provider: SerializerProvider) {
        // A null value is written as JSON null, not as an empty string.
        if (value == null) {
            gen.writeNull()
        } else {
            gen.writeString(value.uidString)
        }
    }
}
