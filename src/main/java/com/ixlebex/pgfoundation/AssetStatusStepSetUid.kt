/*
 * Wraps asset status step set IDs in their own type, so they cannot be passed where another string
 * ID is expected. The companion writes the ID as a plain string and reads it back the same way, so
 * the encoded form matches a bare string field.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An ID to represent a set of asset status steps.
 */
@Serializable(with = AssetStatusStepSetUid.Companion::class)
public data class AssetStatusStepSetUid(
  private val assetStatusStepSetUid: String
) : UIDStringConvertible {
  /**
   * The no-argument form generates a new ID from UUIDUtil.newUUID(), while the primary constructor
   * keeps a given string exactly as it is.
   */
  public constructor() : this(UUIDUtil.newUUID())

  override val uidString: String
    get() = assetStatusStepSetUid

  override fun toString(): String = assetStatusStepSetUid

  public companion object : KSerializer<AssetStatusStepSetUid> {
    override val descriptor = uidStringDescriptor

    /**
     * Decoded text is accepted without validation.
     */
    override fun deserialize(decoder: Decoder): AssetStatusStepSetUid =
      AssetStatusStepSetUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: AssetStatusStepSetUid) =
      encoder.encodeString(value.uidString)
  }
}
