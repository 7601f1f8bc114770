/*
 * Gives meeting identifiers their own string-backed type, distinct from the other UID types, and
 * serializes each one as a plain string through its companion serializer.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = MeetingUid.Companion::class)
data class MeetingUid(private val meetingUid: String) : UIDStringConvertible {

    /**
     * The no-argument form creates a new meeting identifier from UUIDUtil.newUUID().
     */
    constructor() : this(
        UUIDUtil.newUUID()
    )

    override val uidString: String
        get() = meetingUid

    override fun toString(): String = meetingUid

    companion object : KSerializer<MeetingUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * Any decoded string is accepted as is; no format check is made.
         */
        override fun deserialize(decoder: Decoder) =
            MeetingUid(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: MeetingUid) =
            encoder.encodeString(value.uidString)
    }

}
