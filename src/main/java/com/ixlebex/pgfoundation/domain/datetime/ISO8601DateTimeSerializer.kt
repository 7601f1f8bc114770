/*
 * Lets kotlinx.serialization store an AbsoluteDateTime as one string, written by its
 * databaseString and read back through its String constructor, so those two must agree on one
 * format.
 */
package com.ixlebex.pgfoundation.domain.datetime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ISO8601DateTimeSerializer : KSerializer<AbsoluteDateTime> {
    /**
     * A primitive string descriptor makes formats treat this value as a plain string field, not an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ISO8601DateTimeDescriptor", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: AbsoluteDateTime) {
        encoder.encodeString(value.databaseString())
    }

    override fun deserialize(decoder: Decoder): AbsoluteDateTime {
        return AbsoluteDateTime(decoder.decodeString())
    }
}
