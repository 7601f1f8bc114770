/*
 * Holds a custom field definition identifier as a single string, so two instances are equal
 * exactly when their strings match, and toString returns that string with nothing added. A
 * serializer kept in the companion lets kotlinx.serialization store the identifier directly as a
 * string value.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGIssueCustomFieldDefinitionUid.Companion::class)
data class GGIssueCustomFieldDefinitionUid(private val gGIssueCustomFieldDefinitionUid: String) : UIDStringConvertible {
  /**
   * Without an argument, the identifier comes from UUIDUtil.newUUID().
   */
  constructor() : this(UUIDUtil.newUUID())
  override fun toString(): String = gGIssueCustomFieldDefinitionUid
  override val uidString: String get() = gGIssueCustomFieldDefinitionUid

  /**
   * Writes only uidString and rebuilds from decodeString, so the serialized form is the identifier
   * text and nothing more.
   */
  companion object : KSerializer<GGIssueCustomFieldDefinitionUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor
    override fun deserialize(decoder: Decoder): GGIssueCustomFieldDefinitionUid = GGIssueCustomFieldDefinitionUid(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: GGIssueCustomFieldDefinitionUid) = encoder.encodeString(value.uidString)
  }
}
