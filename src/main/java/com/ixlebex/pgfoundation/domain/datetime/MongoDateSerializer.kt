/*
 * Maps an AbsoluteDateTime to and from an object holding its Unix milliseconds under the key
 * $date, the shape MongoDB extended JSON uses for dates; the private MongoDate class supplies both
 * that shape and the descriptor.
 */
package com.ixlebex.pgfoundation.domain.datetime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.SerialName

object MongoDateSerializer : KSerializer<AbsoluteDateTime> {
    override val descriptor = MongoDate.serializer().descriptor
    override fun serialize(encoder: Encoder, value: AbsoluteDateTime) {
        encoder.encodeSerializableValue(MongoDate.serializer(), MongoDate(value.unixMillis()))
    }

    override fun deserialize(decoder: Decoder): AbsoluteDateTime {
        return AbsoluteDateTime(decoder.decodeSerializableValue(MongoDate.serializer()).date)
    }

    /**
     * The backslash keeps $date from being read as a Kotlin string template.
     */
    @Serializable
    private class MongoDate(@SerialName("\$date") val date: Long)
}
