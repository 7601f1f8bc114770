/*
 * Wraps one string identifier in its own type, serialized by the companion object as a bare
 * string. Calling the constructor without arguments fills it from UUIDUtil.newUUID(), while
 * decoding or passing a string stores that text unchanged and unvalidated.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RfiResponseUid.Companion::class)
public data class RfiResponseUid
  public constructor(
    private val rfiResponseUid: String,
  ) : UIDStringConvertible {
    public constructor(): this(rfiResponseUid = UUIDUtil.newUUID())

    override val uidString: String
      get() = rfiResponseUid

    // Yields the bare identifier, so printing an instance built from "abc" gives abc rather than
    // the generated data-class text.
    override fun toString(): String = rfiResponseUid

    public companion object : KSerializer<RfiResponseUid> {
      override val descriptor: SerialDescriptor = uidStringDescriptor

      override fun deserialize(decoder: Decoder): RfiResponseUid {
        val uid = decoder.decodeString()
        return RfiResponseUid(uid)
      }

      override fun serialize(encoder: Encoder, `value`: RfiResponseUid) {
        val uid = value.uidString
        encoder.encodeString(uid)
      }
    }
  }
