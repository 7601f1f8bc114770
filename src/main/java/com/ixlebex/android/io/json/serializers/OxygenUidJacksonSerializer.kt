/*
 * Writes an OxygenUid as a JSON string of its uidString, the same form the matching deserializer
 * rebuilds it from.
 */
package com.ixlebex.android.io.json.serializers

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import com.ixlebex.pgfoundation.OxygenUid

class OxygenUidJacksonSerializer : StdSerializer<OxygenUid>(OxygenUid::class.java) {
    override fun serialize(value: OxygenUid?, gen: JsonGenerator, provider: SerializerProvider) {
        // Null values are written as JSON null rather than as an empty string.
        if (value == null) {
            gen.writeNull()
        } else {
            gen.writeString(value.uidString)
        }
    }
}
