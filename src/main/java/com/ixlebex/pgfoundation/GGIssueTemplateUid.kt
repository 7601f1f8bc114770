/*
 * Wraps an issue template identifier string in its own type; data class equality and hashing
 * follow the string, and toString returns it unchanged. The companion doubles as the serializer,
 * so the identifier is written as a plain string value.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGIssueTemplateUid.Companion::class)
data class GGIssueTemplateUid(private val gGIssueTemplateUid: String) : UIDStringConvertible {
  /**
   * The no-argument form takes its value from UUIDUtil.newUUID().
   */
  constructor() : this(UUIDUtil.newUUID())
  override fun toString(): String = gGIssueTemplateUid
  override val uidString: String get() = gGIssueTemplateUid

  /**
   * Serializes only uidString, and deserializing wraps the decoded text, so the round trip keeps
   * the identifier exact.
   */
  companion object : KSerializer<GGIssueTemplateUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor
    override fun deserialize(decoder: Decoder): GGIssueTemplateUid = GGIssueTemplateUid(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: GGIssueTemplateUid) = encoder.encodeString(value.uidString)
  }
}
