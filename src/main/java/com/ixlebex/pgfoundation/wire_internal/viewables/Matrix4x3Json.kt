/*
 * Matrix4x3Json converts between a 4x3 float matrix and a plain list of twelve floats, with the
 * companion object acting as its serializer. Deserialize decodes the list and maps its positions
 * to fields. Serialize writes the fields back in the same row order.
 */
package com.ixlebex.pgfoundation.wire_internal.viewables

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The [Matrix4x3Json] is flatted to a list of 12 values, where every successive 3 values
 * each represent a row in the matrix.
 */
@Serializable(with = Matrix4x3Json.Companion::class)
data class Matrix4x3Json(
  val m11: Float,
  val m12: Float,
  val m13: Float,
  val m21: Float,
  val m22: Float,
  val m23: Float,
  val m31: Float,
  val m32: Float,
  val m33: Float,
  val m41: Float,
  val m42: Float,
  val m43: Float
) {
  companion object : KSerializer<Matrix4x3Json> {

    /**
     * Reusing the list descriptor makes formats treat the matrix as a bare array rather than an
     * object with named fields.
     */
    override val descriptor: SerialDescriptor =
      ListSerializer(Float.serializer()).descriptor

    override fun deserialize(decoder: Decoder): Matrix4x3Json {
      // Field mRC comes from index 3*(R-1)+(C-1), so m23 is element 5. A list shorter than twelve
      // throws IndexOutOfBoundsException, and entries past index 11 are ignored.
      val matrix4Json = decoder.decodeSerializableValue(ListSerializer(Float.serializer()))
      return Matrix4x3Json(
        m11 = matrix4Json[0],
        m12 = matrix4Json[1],
        m13 = matrix4Json[2],
        m21 = matrix4Json[3],
        m22 = matrix4Json[4],
        m23 = matrix4Json[5],
        m31 = matrix4Json[6],
        m32 = matrix4Json[7],
        m33 = matrix4Json[8],
        m41 = matrix4Json[9],
        m42 = matrix4Json[10],
        m43 = matrix4Json[11],
      )
    }

    override fun serialize(encoder: Encoder, value: Matrix4x3Json) {
      // The write order must match the indices read in deserialize, so that a matrix survives a
      // round trip unchanged.
      encoder.encodeSerializableValue(
        ListSerializer(Float.serializer()), listOf(
          value.m11,
          value.m12,
          value.m13,
          value.m21,
          value.m22,
          value.m23,
          value.m31,
          value.m32,
          value.m33,
          value.m41,
          value.m42,
          value.m43,
        )
      )
    }

  }
}
