/*
 * Typed wrapper for a ScheduleActivityCodeUid string, stored privately and exposed through
 * uidString from UIDStringConvertible; the companion object serializes it as that string.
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
 * As a data class with one property, copies and equality work on the wrapped string alone, e.g.
 * ScheduleActivityCodeUid("x") == ScheduleActivityCodeUid("x") is true.
 */
@Serializable(with = ScheduleActivityCodeUid.Companion::class)
data class ScheduleActivityCodeUid(private val scheduleActivityCodeUid: String) : UIDStringConvertible {

    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = scheduleActivityCodeUid

    override fun toString() = scheduleActivityCodeUid

    companion object : KSerializer<ScheduleActivityCodeUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * Any decoded string, empty included, becomes an id without checks.
         */
        override fun deserialize(decoder: Decoder) = ScheduleActivityCodeUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: ScheduleActivityCodeUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
