/*
 * Models an axis-aligned rectangle by its minimum and maximum corners and serializes it as a flat
 * array of four floats rather than an object. The companion is the serializer: serialize goes
 * through toList and deserialize through fromList, so both directions share the order minX, minY,
 * maxX, maxY.
 */
package com.ixlebex.pgfoundation.domain.models.graphics

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = BoundingBox.Companion::class)
data class BoundingBox(
        val minX: Float,
        val minY: Float,
        val maxX: Float,
        val maxY: Float
) {

    fun toList(): List<Float> {
        return listOf(minX, minY, maxX, maxY)
    }

    /**
     * Edges count as inside, so x equal to maxX passes; if min exceeds max on an axis, no point
     * satisfies both bounds and the result is false.
     */
    fun contains(x: Float, y: Float): Boolean {
        return x <= maxX &&
                x >= minX &&
                y <= maxY &&
                y >= minY
    }

    companion object: KSerializer<BoundingBox> {
        fun fromList(values: List<Float>): BoundingBox {
            // Any other length fails, so three or five values are rejected rather than padded or
            // cut.
            if (values.size != 4) throw Exception("A bounding box encodes exactly 4 values.")
            return BoundingBox(values[0], values[1], values[2], values[3])
        }

        override fun deserialize(decoder: Decoder): BoundingBox {
            return fromList(decoder.decodeSerializableValue(ListSerializer(Float.serializer())))
        }

        override val descriptor: SerialDescriptor = ListSerializer(Float.serializer()).descriptor

        override fun serialize(encoder: Encoder, value: BoundingBox) {
            return encoder.encodeSerializableValue(ListSerializer(Float.serializer()), value.toList())
        }
    }
}
