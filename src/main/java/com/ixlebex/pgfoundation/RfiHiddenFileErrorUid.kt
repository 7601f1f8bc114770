/*
 * Typed wrapper around a string identifier whose companion object doubles as its kotlinx
 * serializer, emitting and reading a bare string. A fresh value comes from UUIDUtil.newUUID() only
 * when no argument is given; otherwise the supplied string is stored without validation.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RfiHiddenFileErrorUid.Companion::class)
public data class RfiHiddenFileErrorUid
  public constructor(
    private val rfiHiddenFileErrorUid: String,
  ) : UIDStringConvertible {
    public constructor(): this(rfiHiddenFileErrorUid = UUIDUtil.newUUID())

    override val uidString: String
      get() = rfiHiddenFileErrorUid

    override fun toString(): String = rfiHiddenFileErrorUid

    public companion object : KSerializer<RfiHiddenFileErrorUid> {
      override val descriptor: SerialDescriptor = uidStringDescriptor

      /**
       * Decoding then encoding is lossless: the string read here is stored as is and written back
       * unchanged by serialize through uidString.
       */
      override fun deserialize(decoder: Decoder): RfiHiddenFileErrorUid {
        val uid = decoder.decodeString()
        return RfiHiddenFileErrorUid(uid)
      }

      override fun serialize(encoder: Encoder, `value`: RfiHiddenFileErrorUid) {
        val uid = value.uidString
        encoder.encodeString(uid)
      }
    }
  }
