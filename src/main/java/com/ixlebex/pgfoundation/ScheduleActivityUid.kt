/*
 * Wraps a schedule activity id around one string that equality, hashing, toString and uidString
 * all use. The companion object serves as its kotlinx serializer, so the id travels as a plain
 * string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleActivityUid.Companion::class)
data class ScheduleActivityUid(private val scheduleActivityUid: String) : UIDStringConvertible {
    /**
     * Creates a fresh id from UUIDUtil.newUUID, while the primary constructor takes the given text
     * as is.
     */
    constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String = scheduleActivityUid
    override val uidString: String
        get() = scheduleActivityUid
    
    companion object: KSerializer<ScheduleActivityUid> {
        /**
         * The descriptor is shared with the other string ids and matches the single string that
         * serialize and deserialize handle.
         */
        override val descriptor: SerialDescriptor = uidStringDescriptor
        
        override fun deserialize(decoder: Decoder): ScheduleActivityUid {
            return ScheduleActivityUid(decoder.decodeString())
        }
        
        override fun serialize(encoder: Encoder, value: ScheduleActivityUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
