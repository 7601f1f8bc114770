/*
 * Gives handoff ids their own type over a string, so equality, hashing and toString all come from
 * that one string, and the companion serializer writes it as a plain string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleWorkplanHandoffUid.Companion::class)
data class ScheduleWorkplanHandoffUid(private val scheduleWorkplanHandoffUid: String) : UIDStringConvertible {
  /**
   * Generates a new id through UUIDUtil.newUUID() when no string is given.
   */
  constructor() : this(UUIDUtil.newUUID())

  override fun toString() = scheduleWorkplanHandoffUid

  override val uidString: String
    get() = scheduleWorkplanHandoffUid

  companion object : KSerializer<ScheduleWorkplanHandoffUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor
    /**
     * Wraps the decoded string as is, so decoding what serialize wrote gives back an equal id.
     */
    override fun deserialize(decoder: Decoder) = ScheduleWorkplanHandoffUid(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: ScheduleWorkplanHandoffUid) = encoder.encodeString(value.uidString)
  }
}
