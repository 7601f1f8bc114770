/*
 * Represents a root-cause category identifier as a distinct type over one string. toString,
 * uidString and the companion serializer all expose that same string, so the id moves between
 * code, serialized data and storage without change.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGRootCauseCategoryUid.Companion::class)
public data class GGRootCauseCategoryUid(private val gGRootCauseCategoryUid: String) :
    UIDStringConvertible {
  /**
   * Uses UUIDUtil.newUUID() for a new category id; the primary constructor takes any given string.
   */
  public constructor() : this(UUIDUtil.newUUID())

  /**
   * Returns the stored identifier as is.
   */
  override fun toString(): String {
    return gGRootCauseCategoryUid
  }
  override val uidString: String
    get() = gGRootCauseCategoryUid

  /**
   * Serializes as a bare string through the shared uidStringDescriptor, and rebuilds an instance
   * from whatever string is decoded.
   */
  public companion object : KSerializer<GGRootCauseCategoryUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun deserialize(decoder: Decoder): GGRootCauseCategoryUid =
        GGRootCauseCategoryUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, `value`: GGRootCauseCategoryUid) =
        encoder.encodeString(value.uidString)

  }
}
