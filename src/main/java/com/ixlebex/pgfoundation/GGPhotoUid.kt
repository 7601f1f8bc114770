/*
 * Keeps a photo identifier as a typed string wrapper that is written and read as a plain string in
 * serialized form.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGPhotoUid.Companion::class)
public data class GGPhotoUid(private val gGPhotoUid: String) : UIDStringConvertible {
  /**
   * Generates the identifier with UUIDUtil.newUUID(); the primary constructor does no format
   * check.
   */
  public constructor() : this(UUIDUtil.newUUID())

  /**
   * Prints only the identifier text, not the data-class field listing.
   */
  override fun toString(): String {
    return gGPhotoUid
  }
  override val uidString: String
    get() = gGPhotoUid

  /**
   * Makes the serialized form a single string: serialize emits uidString and deserialize wraps the
   * decoded string back into a GGPhotoUid.
   */
  public companion object : KSerializer<GGPhotoUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun deserialize(decoder: Decoder): GGPhotoUid = GGPhotoUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, `value`: GGPhotoUid) =
        encoder.encodeString(value.uidString)

  }
}
