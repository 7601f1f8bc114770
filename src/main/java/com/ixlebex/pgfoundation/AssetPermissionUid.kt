/*
 * Gives asset permission IDs a distinct type around a string, compared by that string because the
 * class is a data class. The companion encodes and decodes the ID as a plain string through
 * uidStringDescriptor.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** An ID to represent an asset permission object */
@Serializable(with = AssetPermissionUid.Companion::class)
public data class AssetPermissionUid(private val assetPermissionUid: String) :
  UIDStringConvertible {

  /**
   * Generates a new random ID with UUIDUtil.newUUID(), while the primary constructor takes an
   * existing one unchanged.
   */
  public constructor() : this(UUIDUtil.newUUID())

  override val uidString: String
    get() = assetPermissionUid

  override fun toString(): String = assetPermissionUid

  /** A [KSerializer] for [AssetPermissionUid]s. */
  public companion object : KSerializer<AssetPermissionUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    /**
     * Any string, including an empty one, becomes an ID, because no validation happens here or in
     * the constructor.
     */
    override fun deserialize(decoder: Decoder): AssetPermissionUid =
      AssetPermissionUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: AssetPermissionUid) =
      encoder.encodeString(value.uidString)
  }
}
