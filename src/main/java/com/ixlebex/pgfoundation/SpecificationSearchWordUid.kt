/*
 * Typed identifier for a specification search word, backed by one string; a fresh one comes from
 * UUIDUtil.newUUID(), and the companion object is the serializer that emits and reads just that
 * string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SpecificationSearchWordUid.Companion::class)
data class SpecificationSearchWordUid(private val specificationSearchWordUid: String) : UIDStringConvertible {
  constructor() : this(UUIDUtil.newUUID())

  override fun toString(): String = specificationSearchWordUid

  companion object : KSerializer<SpecificationSearchWordUid>  {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun serialize(encoder: Encoder, value: SpecificationSearchWordUid) =
      encoder.encodeString(value.uidString)

    /**
     * Any decoded string, empty included, becomes an id unchanged, and equality follows the
     * string, so two decodes of the same text give equal values.
     */
    override fun deserialize(decoder: Decoder): SpecificationSearchWordUid =
      SpecificationSearchWordUid(decoder.decodeString())
  }

  override val uidString: String
    get() = specificationSearchWordUid
}
