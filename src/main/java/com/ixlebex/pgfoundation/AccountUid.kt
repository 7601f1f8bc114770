/*
 * Gives account identifiers a distinct type that holds one string, and serializes them as that
 * bare string rather than as an object. The companion object is itself the serializer and reuses
 * the shared uidStringDescriptor.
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
 * A typed wrapper class to represent an accountUid.
 */
@Serializable(with = AccountUid.Companion::class)
data class AccountUid(private val accountUid: String) : UIDStringConvertible {

  constructor() : this(UUIDUtil.newUUID())

  /**
   * Yields the bare id instead of the data-class form, so string templates print the id itself.
   */
  override fun toString() = accountUid

  override val uidString: String get() = accountUid

  companion object : KSerializer<AccountUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun deserialize(decoder: Decoder) = AccountUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: AccountUid) {
      encoder.encodeString(value.uidString)
    }
  }
}
