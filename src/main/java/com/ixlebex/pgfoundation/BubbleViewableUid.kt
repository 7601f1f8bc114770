/*
 * Wraps a bubble viewable identifier string in a distinct type; equality and hashing use only that
 * string. New ids come from UUIDUtil.newUUID(), and the companion serializer writes the raw
 * string, the same value uidString and toString return.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = BubbleViewableUid.Companion::class)
public data class BubbleViewableUid(private val bubbleViewableUid: String) : UIDStringConvertible {
  public constructor() : this(UUIDUtil.newUUID())

  override fun toString(): String = bubbleViewableUid

  override val uidString: String get() = bubbleViewableUid

  public companion object : KSerializer<BubbleViewableUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    /**
     * Builds the wrapper straight from the decoded string, with no check on its format.
     */
    override fun deserialize(decoder: Decoder): BubbleViewableUid =
        BubbleViewableUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: BubbleViewableUid) {
      encoder.encodeString(value.uidString)
    }
  }
}
