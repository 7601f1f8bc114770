/*
 * Holds one string identifier in a dedicated type and uses its companion object as the kotlinx
 * serializer, so it encodes as a plain string. The no-argument constructor generates a value
 * through UUIDUtil.newUUID(), while the string constructor and deserialize accept any text without
 * checks.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RfiHiddenFileUid.Companion::class)
public data class RfiHiddenFileUid
  /**
   * Equality, hashCode and copy come from the data class and use only the single private string.
   */
  public constructor(
    private val rfiHiddenFileUid: String,
  ) : UIDStringConvertible {
    public constructor(): this(rfiHiddenFileUid = UUIDUtil.newUUID())

    override val uidString: String
      get() = rfiHiddenFileUid

    override fun toString(): String = rfiHiddenFileUid

    public companion object : KSerializer<RfiHiddenFileUid> {
      override val descriptor: SerialDescriptor = uidStringDescriptor

      override fun deserialize(decoder: Decoder): RfiHiddenFileUid {
        val uid = decoder.decodeString()
        return RfiHiddenFileUid(uid)
      }

      override fun serialize(encoder: Encoder, `value`: RfiHiddenFileUid) {
        val uid = value.uidString
        encoder.encodeString(uid)
      }
    }
  }
