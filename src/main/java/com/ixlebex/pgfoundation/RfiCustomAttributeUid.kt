/*
 * Wraps a string identifier in a distinct type that kotlinx.serialization writes and reads as a
 * plain string through the companion serializer, not as an object with a field. The no-argument
 * constructor draws a value from UUIDUtil.newUUID(), while the string constructor and deserialize
 * keep the string exactly as supplied.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RfiCustomAttributeUid.Companion::class)
public data class RfiCustomAttributeUid
  public constructor(
    private val rfiCustomAttributeUid: String,
  ) : UIDStringConvertible {
    public constructor(): this(rfiCustomAttributeUid = UUIDUtil.newUUID())

    override val uidString: String
      get() = rfiCustomAttributeUid

    // Returns only the raw identifier instead of the generated data-class form, so templates and
    // logs print just the string.
    override fun toString(): String = rfiCustomAttributeUid

    public companion object : KSerializer<RfiCustomAttributeUid> {
      override val descriptor: SerialDescriptor = uidStringDescriptor

      override fun deserialize(decoder: Decoder): RfiCustomAttributeUid {
        val uid = decoder.decodeString()
        return RfiCustomAttributeUid(uid)
      }

      override fun serialize(encoder: Encoder, `value`: RfiCustomAttributeUid) {
        val uid = value.uidString
        encoder.encodeString(uid)
      }
    }
  }
