/*
 * Gives asset stage IDs their own string-backed type, which the companion serializes as a plain
 * string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Data class equality compares only the wrapped string, so two instances built from the same text
 * are equal.
 */
@Serializable(with = AssetStageUid.Companion::class)
public data class AssetStageUid(private val assetStageUid: String) :
  UIDStringConvertible {

  /**
   * Creates a new ID from UUIDUtil.newUUID().
   */
  public constructor() : this(UUIDUtil.newUUID())

  override val uidString: String
    get() = assetStageUid

  override fun toString(): String = assetStageUid

  public companion object : KSerializer<AssetStageUid> {
    override val descriptor = uidStringDescriptor

    /**
     * Wraps the decoded string with no checks.
     */
    override fun deserialize(decoder: Decoder): AssetStageUid =
      AssetStageUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: AssetStageUid) =
      encoder.encodeString(value.uidString)
  }
}
