/*
 * Holds a width and height and serializes them as the two-float array [width, height] through its
 * companion serializer. The no-argument constructor gives a zero size.
 */
package com.ixlebex.pgfoundation.domain.models.graphics

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = Size.Companion::class)
data class Size(val width: Float, val height: Float){
    constructor(): this(0f,0f)

    companion object: KSerializer<Size> {

        override val descriptor: SerialDescriptor = ListSerializer(Float.serializer()).descriptor

        override fun deserialize(decoder: Decoder): Size {
            // Only the first two elements are read, so a longer list drops the rest and a shorter
            // one throws IndexOutOfBoundsException.
            return decoder.decodeSerializableValue(ListSerializer(Float.serializer())).let { Size(it[0], it[1]) }
        }

        override fun serialize(encoder: Encoder, value: Size) {
            return encoder.encodeSerializableValue(ListSerializer(Float.serializer()), listOf(value.width, value.height))
        }
    }
}
