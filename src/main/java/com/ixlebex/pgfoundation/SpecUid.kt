/*
 * Wraps a spec identifier string in a distinct data class, whose companion object serves as the
 * kotlinx serializer storing it as a bare string value.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SpecUid.Companion::class)
data class SpecUid(private val specUid: String) : UIDStringConvertible {
  /**
   * Without an argument, a new id is drawn from UUIDUtil.newUUID(); passing a string instead keeps
   * an existing id, as when reading it back.
   */
  constructor() : this(UUIDUtil.newUUID())

  override fun toString(): String = specUid

  companion object : KSerializer<SpecUid>  {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun serialize(encoder: Encoder, value: SpecUid) =
      encoder.encodeString(value.uidString)

    override fun deserialize(decoder: Decoder): SpecUid =
      SpecUid(decoder.decodeString())
  }

  override val uidString: String
    get() = specUid
}
