/*
 * Gives asset status IDs a distinct string-backed type, which the companion serializes as a bare
 * string through uidStringDescriptor.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Equality and hashing use only the wrapped string.
 */
@Serializable(with = AssetStatusUid.Companion::class)
public data class AssetStatusUid(private val assetStatusUid: String) :
  UIDStringConvertible {

  /**
   * Creates a new ID from UUIDUtil.newUUID(), while the primary constructor keeps a given string
   * as it is.
   */
  public constructor() : this(UUIDUtil.newUUID())

  override val uidString: String
    get() = assetStatusUid

  override fun toString(): String = assetStatusUid

  public companion object : KSerializer<AssetStatusUid> {
    override val descriptor = uidStringDescriptor

    override fun deserialize(decoder: Decoder): AssetStatusUid =
      AssetStatusUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: AssetStatusUid) =
      encoder.encodeString(value.uidString)
  }
}
