/*
 * Writes a Matrix4 as a flat list of twelve floats in toList order and reads it back through
 * fromList, so input of any other length fails with an exception.
 */
package com.ixlebex.av2foundation.geometry

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object Matrix4Serializer : KSerializer<Matrix4> {
    /**
     * The descriptor must describe the same float list that serialize writes and deserialize
     * reads.
     */
    override val descriptor: SerialDescriptor = ListSerializer(Float.serializer()).descriptor

    override fun serialize(encoder: Encoder, value: Matrix4) {
        encoder.encodeSerializableValue(ListSerializer(Float.serializer()), value.toList())
    }

    override fun deserialize(decoder: Decoder): Matrix4 {
        val values = ListSerializer(Float.serializer()).deserialize(decoder)
        return Matrix4.fromList(values)
    }
}
