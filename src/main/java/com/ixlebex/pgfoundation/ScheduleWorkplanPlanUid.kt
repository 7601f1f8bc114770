/*
 * Plan ids wrap one string in a distinct type; the companion object doubles as the kotlinx
 * serializer, so in any format the id appears as a bare string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleWorkplanPlanUid.Companion::class)
data class ScheduleWorkplanPlanUid(private val scheduleWorkplanPlanUid: String) : UIDStringConvertible {
  /**
   * The no-argument form draws a new value from UUIDUtil.newUUID().
   */
  constructor() : this(UUIDUtil.newUUID())

  override fun toString() = scheduleWorkplanPlanUid

  /**
   * The serializer and the column adapter both read the value through this property.
   */
  override val uidString: String
    get() = scheduleWorkplanPlanUid

  companion object : KSerializer<ScheduleWorkplanPlanUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor
    override fun deserialize(decoder: Decoder) = ScheduleWorkplanPlanUid(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: ScheduleWorkplanPlanUid) = encoder.encodeString(value.uidString)
  }
}
