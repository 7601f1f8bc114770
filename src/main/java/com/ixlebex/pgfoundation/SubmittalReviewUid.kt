package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Data class representing a submittal review UID which wraps a string containing a UUID
 */
@Serializable(with = SubmittalReviewUid.Companion::class)
data class SubmittalReviewUid(private val submittalReviewUid: String) : UIDStringConvertible {

    /**
     * Create a new UUID unless you want one provided by a remote source
     */
    constructor() : this(UUIDUtil.newUUID())

    /**
     * Makes the UUID accessible publicly but besides printing the UUID for one-off queries or REST calls
     * using the explicit [uidString] is strongly encouraged to ensure devs know the implications of using a UUID
     */
    override fun toString(): String {
        return submittalReviewUid
    }

    /**
     * Returns the raw string representation of the UUID that this wraps. Use for queries requiring the raw id or
     * passing for REST calls themselves
     */
    override val uidString: String
        get() = submittalReviewUid

    /**
     * The companion is the serializer named in the annotation, so this id is encoded as a plain
     * string, not a nested object.
     */
    companion object : KSerializer<SubmittalReviewUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): SubmittalReviewUid {
            // Any decoded string, even an empty one, is wrapped without a UUID check.
            return SubmittalReviewUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: SubmittalReviewUid) {
            // Writes exactly what deserialize reads back, so a decoded copy equals the original.
            encoder.encodeString(value.uidString)
        }
    }
}
