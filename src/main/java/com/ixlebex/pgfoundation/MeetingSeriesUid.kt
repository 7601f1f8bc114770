/*
 * Distinct identifier type for a meeting series, carrying one string that also serves as its
 * equality key and its toString output. The no-argument constructor fills that string from
 * UUIDUtil.newUUID().
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = MeetingSeriesUid.Companion::class)
data class MeetingSeriesUid(
    private val meetingSeriesUid: String
) : UIDStringConvertible {

    override val uidString: String
        get() = meetingSeriesUid

    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return meetingSeriesUid
    }

    /**
     * As the type's serializer, the companion encodes the id as a bare string and decodes by
     * wrapping the read string without checking it.
     */
    companion object : KSerializer<MeetingSeriesUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): MeetingSeriesUid {
            return MeetingSeriesUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: MeetingSeriesUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
