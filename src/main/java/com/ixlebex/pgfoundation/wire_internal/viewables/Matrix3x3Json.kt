/*
 * Stores a 3x3 float matrix, and its companion serializes it as a flat list of nine floats in row
 * order m11, m12, m13, m21 and so on.
 */
package com.ixlebex.pgfoundation.wire_internal.viewables

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = Matrix3x3Json.Companion::class)
internal data class Matrix3x3Json(
  val m11: Float,
  val m12: Float,
  val m13: Float,
  val m21: Float,
  val m22: Float,
  val m23: Float,
  val m31: Float,
  val m32: Float,
  val m33: Float
) {
  companion object : KSerializer<Matrix3x3Json> {
    /**
     * Reusing the list descriptor makes formats treat the matrix as a plain array, not an object
     * with named fields.
     */
    override val descriptor: SerialDescriptor = ListSerializer(Float.serializer()).descriptor

    override fun serialize(encoder: Encoder, value: Matrix3x3Json) =
      encoder.encodeSerializableValue(
        ListSerializer(Float.serializer()),
        listOf(
          value.m11,
          value.m12,
          value.m13,
          value.m21,
          value.m22,
          value.m23,
          value.m31,
          value.m32,
          value.m33
        )
      )

    /**
     * Values are taken by index, so fewer than nine floats throws IndexOutOfBoundsException and
     * extras are dropped; [1,0,0,0,1,0,0,0,1] gives m11, m22 and m33 equal to 1 and the rest 0.
     */
    override fun deserialize(decoder: Decoder): Matrix3x3Json {
      val values = decoder.decodeSerializableValue(ListSerializer(Float.serializer()))

      return Matrix3x3Json(
        values[0],
        values[1],
        values[2],
        values[3],
        values[4],
        values[5],
        values[6],
        values[7],
        values[8]
      )
    }
  }
}
