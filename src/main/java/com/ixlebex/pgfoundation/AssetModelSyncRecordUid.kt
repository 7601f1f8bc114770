/*
 * Wraps a string identifier in its own type, so asset model sync record IDs cannot be mixed up
 * with other string IDs. The companion object serializes the ID as a bare string rather than as an
 * object with a field.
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
 * An ID for an asset model sync record.
 */
@Serializable(with = AssetModelSyncRecordUid.Companion::class)
public data class AssetModelSyncRecordUid(
  private val assetModelSyncRecordUid: String
) : UIDStringConvertible {

  /**
   * The no-argument constructor creates a fresh ID from UUIDUtil.newUUID(), while the primary
   * constructor keeps whatever string it is given unchanged.
   */
  public constructor() : this(UUIDUtil.newUUID())

  override val uidString: String
    get() = assetModelSyncRecordUid

  /**
   * Returns the raw ID so that string templates and logs show the bare value instead of the data
   * class form.
   */
  override fun toString(): String = assetModelSyncRecordUid

  /**
   * A [KSerializer] for [AssetModelSyncRecordUid]s.
   */
  public companion object : KSerializer<AssetModelSyncRecordUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    /**
     * Accepts any decoded string as it is, since the constructor applies no checks.
     */
    override fun deserialize(decoder: Decoder): AssetModelSyncRecordUid =
      AssetModelSyncRecordUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: AssetModelSyncRecordUid) {
      encoder.encodeString(value.uidString)
    }
  }
}
