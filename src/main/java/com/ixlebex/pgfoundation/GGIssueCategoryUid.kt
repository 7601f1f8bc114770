/*
 * Wraps an issue category identifier string in a distinct type whose equality, hash code and text
 * all come from that one string. Its companion serializer writes the identifier as a bare string
 * and reads it back unchanged.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGIssueCategoryUid.Companion::class)
data class GGIssueCategoryUid(private val gGIssueCategoryUid: String) : UIDStringConvertible {
  /**
   * The no-argument form takes its value from UUIDUtil.newUUID().
   */
  constructor() : this(UUIDUtil.newUUID())
  override fun toString(): String = gGIssueCategoryUid
  override val uidString: String get() = gGIssueCategoryUid

  /**
   * Encodes as a plain string rather than a structure with a named field, so decoding what was
   * encoded yields an equal value.
   */
  companion object : KSerializer<GGIssueCategoryUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor
    override fun deserialize(decoder: Decoder): GGIssueCategoryUid = GGIssueCategoryUid(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: GGIssueCategoryUid) = encoder.encodeString(value.uidString)
  }
}
