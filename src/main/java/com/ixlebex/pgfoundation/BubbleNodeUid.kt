/*
 * Gives bubble node identifiers their own string-backed type, so they cannot be passed where
 * another id type is expected. The companion is the serializer, encoding the value as a plain
 * string under the shared uidStringDescriptor.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = BubbleNodeUid.Companion::class)
public data class BubbleNodeUid(private val bubbleNodeUid: String) : UIDStringConvertible {
  public constructor() : this(UUIDUtil.newUUID())

  /**
   * Yields the raw id, so string templates and logs show just the identifier.
   */
  override fun toString(): String = bubbleNodeUid

  override val uidString: String get() = bubbleNodeUid

  public companion object : KSerializer<BubbleNodeUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun deserialize(decoder: Decoder): BubbleNodeUid =
        BubbleNodeUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: BubbleNodeUid) {
      encoder.encodeString(value.uidString)
    }
  }
}
