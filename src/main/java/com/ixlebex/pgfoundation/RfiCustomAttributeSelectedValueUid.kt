/*
 * Gives a string identifier its own type and makes kotlinx.serialization write and read it as a
 * bare string through the companion serializer. New values come from UUIDUtil.newUUID() via the
 * no-argument constructor, while the string constructor and deserialize wrap any string exactly as
 * given, with no format check.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RfiCustomAttributeSelectedValueUid.Companion::class)
public data class RfiCustomAttributeSelectedValueUid
  /**
   * Equality and hashCode come from the one private string, so instances built from the same
   * string are equal and hash alike.
   */
  public constructor(
    private val rfiCustomAttributeSelectedValueUid: String,
  ) : UIDStringConvertible {
    public constructor(): this(rfiCustomAttributeSelectedValueUid = UUIDUtil.newUUID())

    override val uidString: String
      get() = rfiCustomAttributeSelectedValueUid

    override fun toString(): String = rfiCustomAttributeSelectedValueUid

    public companion object : KSerializer<RfiCustomAttributeSelectedValueUid> {
      override val descriptor: SerialDescriptor = uidStringDescriptor

      override fun deserialize(decoder: Decoder): RfiCustomAttributeSelectedValueUid {
        val uid = decoder.decodeString()
        return RfiCustomAttributeSelectedValueUid(uid)
      }

      override fun serialize(encoder: Encoder, `value`: RfiCustomAttributeSelectedValueUid) {
        val uid = value.uidString
        encoder.encodeString(uid)
      }
    }
  }
