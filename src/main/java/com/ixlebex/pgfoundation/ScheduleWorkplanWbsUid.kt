/*
 * Wraps a string identifier in its own type so it cannot be passed where another identifier type
 * is expected, and lets it travel through kotlinx.serialization as a bare string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ScheduleWorkplanWbsUid.Companion::class)
data class ScheduleWorkplanWbsUid(private val scheduleWorkplanWbsUid: String) : UIDStringConvertible {

    /**
     * With no argument, the identifier is a freshly generated value from UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    
    /**
     * The companion is the serializer named in the annotation: it writes uidString as a plain
     * string and reads one back through the primary constructor, with no check on its format.
     */
    companion object : KSerializer<ScheduleWorkplanWbsUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): ScheduleWorkplanWbsUid {
            return ScheduleWorkplanWbsUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: ScheduleWorkplanWbsUid) {
            encoder.encodeString(value.uidString)
        }
    }
    
    /**
     * Returns the raw identifier, so string templates and logs show the id itself rather than the
     * data-class form.
     */
    override fun toString(): String {
        return scheduleWorkplanWbsUid
    }

    override val uidString: String get() {
        return scheduleWorkplanWbsUid
    }
}
