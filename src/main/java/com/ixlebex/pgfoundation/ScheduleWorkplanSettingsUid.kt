/*
 * Holds a settings id as a typed wrapper around a string; the data class makes two ids equal
 * exactly when their strings match, and the serializer below writes only the string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleWorkplanSettingsUid.Companion::class)
data class ScheduleWorkplanSettingsUid(private val scheduleWorkplanSettingsUid: String) : UIDStringConvertible {
  /**
   * Without an argument, the id comes from UUIDUtil.newUUID().
   */
  constructor() : this(UUIDUtil.newUUID())

  /**
   * Yields the bare string, not the data class form with the field name.
   */
  override fun toString() = scheduleWorkplanSettingsUid

  override val uidString: String
    get() = scheduleWorkplanSettingsUid

  companion object : KSerializer<ScheduleWorkplanSettingsUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor
    override fun deserialize(decoder: Decoder) = ScheduleWorkplanSettingsUid(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: ScheduleWorkplanSettingsUid) = encoder.encodeString(value.uidString)
  }
}
