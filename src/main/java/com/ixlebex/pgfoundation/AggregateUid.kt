/*
 * Holds an aggregate identifier as one string behind its own type, and the no-argument constructor
 * draws a fresh value from UUIDUtil. Serialization goes through the companion object, which writes
 * and reads the plain string.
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
 * A typed wrapper class to represent an aggregateUid.
 */
@Serializable(with = AggregateUid.Companion::class)
data class AggregateUid(private val aggregateUid: String) : UIDStringConvertible {

  constructor() : this(UUIDUtil.newUUID())

  override fun toString() = aggregateUid

  override val uidString: String get() = aggregateUid

  companion object : KSerializer<AggregateUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    /**
     * Wraps whatever string is decoded with no format check, so any text round-trips.
     */
    override fun deserialize(decoder: Decoder) = AggregateUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: AggregateUid) {
      encoder.encodeString(value.uidString)
    }
  }
}
