/*
 * Stores a Matrix as a list of six doubles in a-to-f order, widening each float on write and
 * narrowing it on read. fromList rejects any other count.
 */
package com.ixlebex.av2foundation.geometry

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MatrixSerializer : KSerializer<Matrix> {
    override val descriptor: SerialDescriptor = ListSerializer(Double.serializer()).descriptor

    override fun serialize(encoder: Encoder, value: Matrix) {
        encoder.encodeSerializableValue(ListSerializer(Double.serializer()), value.toList().map { it.toDouble() })
    }

    override fun deserialize(decoder: Decoder): Matrix {
        val values = ListSerializer(Double.serializer()).deserialize(decoder)
        // Narrowing rounds each decoded double to the nearest float, so values that this
        // serializer wrote come back unchanged.
        return Matrix.fromList(values.map { it.toFloat() })
    }
}
