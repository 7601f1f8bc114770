/*
 * Holds a sheet identifier as a typed wrapper around a string; the companion object is registered
 * as its serializer, so encoded output holds only the raw id string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = SheetUid.Companion::class)
data class SheetUid(private val sheetUid: String) : UIDStringConvertible {
  constructor() : this(UUIDUtil.newUUID())

  /**
   * toString and uidString both yield the bare id, without the class name and field label a data
   * class would print by default.
   */
  override fun toString(): String = sheetUid

  companion object : KSerializer<SheetUid>  {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun serialize(encoder: Encoder, value: SheetUid) =
      encoder.encodeString(value.uidString)

    override fun deserialize(decoder: Decoder): SheetUid =
      SheetUid(decoder.decodeString())
  }

  override val uidString: String
    get() = sheetUid
}
