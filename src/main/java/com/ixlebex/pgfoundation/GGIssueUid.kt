/*
 * Wraps an issue identifier string in its own type, so it is kept apart from other identifier
 * types at compile time and serializes as a bare string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGIssueUid.Companion::class)
public data class GGIssueUid(private val gGIssueUid: String) : UIDStringConvertible {
  /**
   * Takes a new identifier from UUIDUtil.newUUID(); the primary constructor accepts any string
   * unchecked, including an empty one.
   */
  public constructor() : this(UUIDUtil.newUUID())

  /**
   * Returns the raw string instead of the data-class form, so logs and templates show only the
   * identifier.
   */
  override fun toString(): String {
    return gGIssueUid
  }
  override val uidString: String
    get() = gGIssueUid

  /**
   * Serves as the serializer named in the annotation; serialize writes uidString and deserialize
   * wraps the decoded string, so a round trip gives an equal instance.
   */
  public companion object : KSerializer<GGIssueUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun deserialize(decoder: Decoder): GGIssueUid = GGIssueUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, `value`: GGIssueUid) =
        encoder.encodeString(value.uidString)

  }
}
