/*
 * Wraps a string identifier in its own type; the companion object is the serializer that the
 * annotation names, so the id is written and read as a bare string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleUid.Companion::class)
data class ScheduleUid(private val scheduleUid: String) : UIDStringConvertible {
  /**
   * Makes a new id from UUIDUtil.newUUID().
   */
  constructor() : this(UUIDUtil.newUUID())

  /**
   * Returns the raw value instead of the data class form ScheduleUid(scheduleUid=...).
   */
  override fun toString() = scheduleUid

  override val uidString: String
    get() = scheduleUid

  companion object : KSerializer<ScheduleUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor
    override fun deserialize(decoder: Decoder) = ScheduleUid(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: ScheduleUid) = encoder.encodeString(value.uidString)
  }
}
