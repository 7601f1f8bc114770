/*
 * Gives custom field mapping identifiers their own type around one string, which also supplies
 * equality, hash code and toString. The companion object is the serializer named in the annotation
 * and turns the identifier into a bare string and back.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGIssueCustomFieldMappingUid.Companion::class)
data class GGIssueCustomFieldMappingUid(private val gGIssueCustomFieldMappingUid: String) : UIDStringConvertible {
  /**
   * Calling it with no argument fills the identifier from UUIDUtil.newUUID().
   */
  constructor() : this(UUIDUtil.newUUID())
  override fun toString(): String = gGIssueCustomFieldMappingUid
  override val uidString: String get() = gGIssueCustomFieldMappingUid

  /**
   * Reads and writes the bare string, so an identifier encoded and then decoded compares equal to
   * the one it came from.
   */
  companion object : KSerializer<GGIssueCustomFieldMappingUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor
    override fun deserialize(decoder: Decoder): GGIssueCustomFieldMappingUid = GGIssueCustomFieldMappingUid(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: GGIssueCustomFieldMappingUid) = encoder.encodeString(value.uidString)
  }
}
