/*
 * Types a photo-permission identifier as a one-string wrapper that converts to and from a bare
 * string via uidString, toString and the companion serializer. Two instances holding the same text
 * are equal.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGPhotoPermissionUid.Companion::class)
public data class GGPhotoPermissionUid(private val gGPhotoPermissionUid: String) :
    UIDStringConvertible {
  /**
   * Creates a fresh id from UUIDUtil.newUUID(); passing a string instead keeps it as given.
   */
  public constructor() : this(UUIDUtil.newUUID())

  /**
   * Yields the bare identifier, matching uidString.
   */
  override fun toString(): String {
    return gGPhotoPermissionUid
  }
  override val uidString: String
    get() = gGPhotoPermissionUid

  /**
   * Acts as its own KSerializer, writing value.uidString and reading any decoded string back
   * unchanged into a new instance.
   */
  public companion object : KSerializer<GGPhotoPermissionUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun deserialize(decoder: Decoder): GGPhotoPermissionUid =
        GGPhotoPermissionUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, `value`: GGPhotoPermissionUid) =
        encoder.encodeString(value.uidString)

  }
}
