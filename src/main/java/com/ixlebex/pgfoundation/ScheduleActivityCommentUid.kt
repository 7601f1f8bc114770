/*
 * Wraps a schedule activity comment id around one string, and equality, hashing, toString and
 * uidString all follow that string. The companion object is the kotlinx serializer the annotation
 * names, so the id is written and read as a bare string rather than as an object.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleActivityCommentUid.Companion::class)
data class ScheduleActivityCommentUid(private val scheduleActivityCommentUid: String) : UIDStringConvertible {
    /**
     * Draws a new id from UUIDUtil.newUUID, while the primary constructor accepts any string as
     * given.
     */
    constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String = scheduleActivityCommentUid
    override val uidString: String
        get() = scheduleActivityCommentUid
    
    companion object: KSerializer<ScheduleActivityCommentUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor
        
        override fun deserialize(decoder: Decoder): ScheduleActivityCommentUid {
            return ScheduleActivityCommentUid(decoder.decodeString())
        }
        
        /**
         * Writes uidString, which deserialize wraps again, so a round trip gives back an equal
         * value.
         */
        override fun serialize(encoder: Encoder, value: ScheduleActivityCommentUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
