/*
 * Wraps a sheet-history identifier string in its own type, so it is distinct from other id types,
 * and serializes it as a bare string through the companion serializer.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SheetHistoryUid.Companion::class)
data class SheetHistoryUid(private val sheetHistoryUid: String) : UIDStringConvertible {
  /**
   * Mints a new id from UUIDUtil.newUUID(); equality of two instances compares only the wrapped
   * string.
   */
  constructor() : this(UUIDUtil.newUUID())

  override fun toString(): String = sheetHistoryUid

  companion object : KSerializer<SheetHistoryUid>  {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun serialize(encoder: Encoder, value: SheetHistoryUid) =
      encoder.encodeString(value.uidString)

    override fun deserialize(decoder: Decoder): SheetHistoryUid =
      SheetHistoryUid(decoder.decodeString())
  }

  override val uidString: String
    get() = sheetHistoryUid
}
