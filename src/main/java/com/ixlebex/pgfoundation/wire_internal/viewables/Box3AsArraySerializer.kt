/*
 * Encodes a Box3Json as a flat list of six doubles, min x, y, z then max x, y, z, and rebuilds the
 * box from such a list.
 */
package com.ixlebex.pgfoundation.wire_internal.viewables

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object Box3AsArraySerializer : KSerializer<Box3Json> {
  override val descriptor = ListSerializer(Double.serializer()).descriptor

  override fun serialize(encoder: Encoder, value: Box3Json) =
    encoder.encodeSerializableValue(
      ListSerializer(Double.serializer()),
      listOf(
        value.min.x,
        value.min.y,
        value.min.z,
        value.max.x,
        value.max.y,
        value.max.z
      )
    )

  /**
   * Values are read by position, so a list shorter than six throws IndexOutOfBoundsException and
   * extra values are ignored; transform always comes back null because serialize never writes it.
   */
  override fun deserialize(decoder: Decoder): Box3Json {
    val values = decoder.decodeSerializableValue(ListSerializer(Double.serializer()))

    return Box3Json(
      Point3Json(
        values[0],
        values[1],
        values[2]
      ),
      Point3Json(
        values[3],
        values[4],
        values[5]
      ),
      null
    )
  }
}
