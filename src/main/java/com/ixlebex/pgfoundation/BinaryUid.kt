/*
 * Wraps a binary identifier string in a distinct type; equality compares only that string, and the
 * companion serializer reads and writes it as a bare string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = BinaryUid.Companion::class)
public data class BinaryUid(private val binaryUid: String) : UIDStringConvertible {
  /**
   * The no-argument constructor takes a new value from UUIDUtil.newUUID().
   */
  public constructor() : this(UUIDUtil.newUUID())

  override fun toString(): String = binaryUid

  override val uidString: String get() = binaryUid

  public companion object : KSerializer<BinaryUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    /**
     * Any decoded string is accepted as is.
     */
    override fun deserialize(decoder: Decoder): BinaryUid = BinaryUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: BinaryUid) {
      encoder.encodeString(value.uidString)
    }
  }
}
