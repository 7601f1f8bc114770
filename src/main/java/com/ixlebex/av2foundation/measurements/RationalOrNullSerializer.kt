/*
 * Converts a nullable Rational to and from text: null is written as an empty string and read back
 * from one, while any other value uses Rational's "num/den" form and its fromRational parser.
 */
package com.ixlebex.av2foundation.measurements

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a nullable [Rational] as a string; an empty string stands for null.
 */
object RationalOrNullSerializer : KSerializer<Rational?> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Rational", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Rational?) {
        encoder.encodeString(value?.toString() ?: "")
    }

    override fun deserialize(decoder: Decoder): Rational? {
        val str = decoder.decodeString()
        // A non-empty string without '/' or with a blank side makes fromRational throw rather than
        // return null.
        return if (str == "") null else Rational.fromRational(str)
    }
}
