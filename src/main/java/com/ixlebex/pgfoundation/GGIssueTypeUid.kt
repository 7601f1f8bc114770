/*
 * Gives issue type identifiers a type of their own over one string, which decides equality and
 * hashing and is what toString returns. Its companion serializer stores the identifier as a bare
 * string and rebuilds it from one.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGIssueTypeUid.Companion::class)
data class GGIssueTypeUid(private val gGIssueTypeUid: String) : UIDStringConvertible {
  /**
   * With no argument, the identifier is taken from UUIDUtil.newUUID().
   */
  constructor() : this(UUIDUtil.newUUID())
  override fun toString(): String = gGIssueTypeUid
  override val uidString: String get() = gGIssueTypeUid

  /**
   * Encodes uidString directly, and decoding wraps the string read, so an encoded identifier
   * decodes to an equal value.
   */
  companion object : KSerializer<GGIssueTypeUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor
    override fun deserialize(decoder: Decoder): GGIssueTypeUid = GGIssueTypeUid(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: GGIssueTypeUid) = encoder.encodeString(value.uidString)
  }
}
