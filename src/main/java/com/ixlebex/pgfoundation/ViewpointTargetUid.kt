/*
 * Holds a viewpoint target uid as a data class, so equality and hashing follow the wrapped string.
 * The companion is its serializer, writing and reading the bare string, and toString and uidString
 * both hand back that string unchanged.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ViewpointTargetUid.Companion::class)
data class ViewpointTargetUid(
  private val viewpointTargetUid: String
) : UIDStringConvertible {

  /**
   * Takes a new id from UUIDUtil.newUUID() when no string is given.
   */
  constructor() : this(UUIDUtil.newUUID())

  // Serialized as the plain uid string
  companion object : KSerializer<ViewpointTargetUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun deserialize(decoder: Decoder): ViewpointTargetUid =
      ViewpointTargetUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: ViewpointTargetUid) {
      encoder.encodeString(value.uidString)
    }
  }

  override fun toString(): String = viewpointTargetUid

  override val uidString: String
    get() = viewpointTargetUid
}
