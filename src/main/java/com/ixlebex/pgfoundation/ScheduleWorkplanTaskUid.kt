/*
 * Task ids are strings held in their own type, so they can't be passed where another id type is
 * expected; encoding writes the string alone.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleWorkplanTaskUid.Companion::class)
data class ScheduleWorkplanTaskUid(private val scheduleWorkplanTaskUid: String) : UIDStringConvertible {
  /**
   * Fresh ids come from UUIDUtil.newUUID().
   */
  constructor() : this(UUIDUtil.newUUID())

  override fun toString() = scheduleWorkplanTaskUid

  override val uidString: String
    get() = scheduleWorkplanTaskUid

  companion object : KSerializer<ScheduleWorkplanTaskUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor
    /**
     * Reads one string and wraps it; serialize writes uidString back, so the two mirror each
     * other.
     */
    override fun deserialize(decoder: Decoder) = ScheduleWorkplanTaskUid(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: ScheduleWorkplanTaskUid) = encoder.encodeString(value.uidString)
  }
}
