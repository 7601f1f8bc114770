package com.ixlebex.pgfoundation.wire_internal.viewables

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * This 3D Point is represented like an array of 3 values,
 * so use a special ListSerializer to serialize and ignore the SerialName.
 */
object Point3AsArraySerializer : KSerializer<Point3Json> {
  /**
   * The list descriptor makes formats write a bare array like [x, y, z] instead of an object keyed
   * by field names.
   */
  override val descriptor: SerialDescriptor =
    ListSerializer(Double.serializer()).descriptor

  override fun deserialize(decoder: Decoder): Point3Json {
    // Fewer than 3 values throws IndexOutOfBoundsException, and extra values are ignored.
    val pointJson = decoder.decodeSerializableValue(ListSerializer(Double.serializer()))
    return Point3Json(x = pointJson[0], y = pointJson[1], z = pointJson[2])
  }

  override fun serialize(encoder: Encoder, value: Point3Json) {
    encoder.encodeSerializableValue(
      ListSerializer(Double.serializer()),
      value = listOf(value.x, value.y, value.z)
    )
  }
}
