/*
 * Holds a location identifier as a typed wrapper around one string. Equality and hashing come from
 * the data class and compare only that string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGLocationUid.Companion::class)
public data class GGLocationUid(private val gGLocationUid: String) : UIDStringConvertible {
  /**
   * Fills the id from UUIDUtil.newUUID() when the caller has none.
   */
  public constructor() : this(UUIDUtil.newUUID())

  /**
   * Gives the plain identifier rather than "GGLocationUid(gGLocationUid=…)".
   */
  override fun toString(): String {
    return gGLocationUid
  }
  override val uidString: String
    get() = gGLocationUid

  /**
   * Encodes the id as a single string value, not as an object with a field; decoding feeds that
   * string straight back into the primary constructor.
   */
  public companion object : KSerializer<GGLocationUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun deserialize(decoder: Decoder): GGLocationUid = GGLocationUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, `value`: GGLocationUid) =
        encoder.encodeString(value.uidString)

  }
}
