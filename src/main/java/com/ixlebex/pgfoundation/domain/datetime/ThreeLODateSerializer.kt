package com.ixlebex.pgfoundation.domain.datetime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an [AbsoluteDateTime] wrapped in an object with a `date` field and reads it back
 * from a plain string.
 */
object ThreeLODateSerializer : KSerializer<AbsoluteDateTime> {
    /**
     * The descriptor is the wrapper's, so it describes the written object shape, not the plain
     * string read back.
     */
    override val descriptor: SerialDescriptor = ThreeLODate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: AbsoluteDateTime) {
        // databaseString() gives the ISO text that the String constructor accepts.
        encoder.encodeSerializableValue(ThreeLODate.serializer(), ThreeLODate(value.databaseString()))
    }

    override fun deserialize(decoder: Decoder): AbsoluteDateTime {
        return AbsoluteDateTime(decoder.decodeString())
    }

    @Serializable
    private class ThreeLODate(val date: String)
}
