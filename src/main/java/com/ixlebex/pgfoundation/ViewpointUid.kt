/*
 * Holds a viewpoint uid as a data class whose equality and hashing follow the wrapped string. Its
 * companion serializes it as that bare string, and both toString and uidString return the string
 * unchanged.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(ViewpointUid.Companion::class)
data class ViewpointUid(
  private val viewpointUid: String
) : UIDStringConvertible {

  /**
   * With no argument, a new id comes from UUIDUtil.newUUID().
   */
  constructor() : this(UUIDUtil.newUUID())

  // Serialized as the plain uid string
  companion object : KSerializer<ViewpointUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    // Accepts any decoded string as is, with no format check.
    override fun deserialize(decoder: Decoder): ViewpointUid =
      ViewpointUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: ViewpointUid) {
      encoder.encodeString(value.uidString)
    }
  }

  override fun toString() = viewpointUid

  override val uidString: String
    get() = viewpointUid
}
