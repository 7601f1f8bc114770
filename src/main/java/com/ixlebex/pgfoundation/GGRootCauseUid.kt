/*
 * Wraps a root-cause identifier string in its own type, so it is not confused with category or
 * issue ids, and gives it a plain-string serialized form.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGRootCauseUid.Companion::class)
public data class GGRootCauseUid(private val gGRootCauseUid: String) : UIDStringConvertible {
  /**
   * Assigns a fresh value from UUIDUtil.newUUID() when no id is supplied.
   */
  public constructor() : this(UUIDUtil.newUUID())

  /**
   * Shows the raw id, so interpolating the object gives the same text as uidString.
   */
  override fun toString(): String {
    return gGRootCauseUid
  }
  override val uidString: String
    get() = gGRootCauseUid

  /**
   * Encodes uidString as one string and decodes by passing the read string to the constructor, so
   * equal ids survive a round trip.
   */
  public companion object : KSerializer<GGRootCauseUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun deserialize(decoder: Decoder): GGRootCauseUid =
        GGRootCauseUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, `value`: GGRootCauseUid) =
        encoder.encodeString(value.uidString)

  }
}
