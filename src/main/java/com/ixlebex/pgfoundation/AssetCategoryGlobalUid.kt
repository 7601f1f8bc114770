/*
 * Wraps an asset category uid string and serializes it as a plain string. Decoding rebuilds it
 * from that string unchanged, so any value round-trips.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Unique id of an asset category based on [UUIDUtil]
 */
@Serializable(with = AssetCategoryGlobalUid.Companion::class)
data class AssetCategoryGlobalUid(private val assetCategoryGlobalUid: String) : UIDStringConvertible {
  /**
   * Creates an id with a fresh random uid from UUIDUtil.
   */
  constructor() : this(UUIDUtil.newUUID())

  override fun toString(): String = assetCategoryGlobalUid

  override val uidString: String
    get() = assetCategoryGlobalUid

  /**
   * The companion acts as the serializer. It writes uidString and reads the string straight back
   * into a new id, with no format check.
   */
  companion object : KSerializer<AssetCategoryGlobalUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun serialize(encoder: Encoder, value: AssetCategoryGlobalUid) {
      encoder.encodeString(value.uidString)
    }

    override fun deserialize(decoder: Decoder): AssetCategoryGlobalUid {
      return AssetCategoryGlobalUid(decoder.decodeString())
    }
  }
}
