package com.ixlebex.av2foundation.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class FloatToDoubleSerializer : KSerializer<Float> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FloatToDoubleSerializer", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Float) {
        encoder.encodeDouble(value.toDouble())
    }

    override fun deserialize(decoder: Decoder): Float {
        // Narrowing rounds to the nearest Float, so 0.1f, written as 0.10000000149011612, reads
        // back as 0.1f.
        return decoder.decodeDouble().toFloat()
    }
}
