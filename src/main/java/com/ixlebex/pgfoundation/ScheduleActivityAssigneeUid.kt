/*
 * Gives ScheduleActivityAssigneeUid strings a distinct type. The companion object is its
 * KSerializer, so a field of this type is encoded as just the string, and decoding a string yields
 * a new instance holding it.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleActivityAssigneeUid.Companion::class)
data class ScheduleActivityAssigneeUid(private val scheduleActivityAssigneeUid: String) : UIDStringConvertible {

    /**
     * Calls UUIDUtil.newUUID() once per instance created this way.
     */
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = scheduleActivityAssigneeUid

    /**
     * String templates print the bare id.
     */
    override fun toString() = scheduleActivityAssigneeUid

    companion object : KSerializer<ScheduleActivityAssigneeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder) = ScheduleActivityAssigneeUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: ScheduleActivityAssigneeUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
