package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Data class representing a submittal review response UID which wraps a string containing a UUID
 */
@Serializable(with = SubmittalReviewResponseUid.Companion::class)
data class SubmittalReviewResponseUid(private val submittalReviewResponseUid: String) : UIDStringConvertible {

    /**
     * Create a new UUID unless you want one provided by a remote source
     */
    constructor() : this(UUIDUtil.newUUID())

    /**
     * Makes the UUID accessible publicly but besides printing the UUID for one-off queries or REST calls
     * using the explicit [uidString] is strongly encouraged to ensure devs know the implications of using a UUID
     */
    override fun toString(): String {
        // Because this returns the bare id, string templates and logs print the same text as
        // uidString.
        return submittalReviewResponseUid
    }

    /**
     * Returns the raw string representation of the UUID that this wraps. Use for queries requiring the raw id or
     * passing for REST calls themselves
     */
    override val uidString: String
        get() = submittalReviewResponseUid

    /**
     * As the annotated serializer, the companion encodes this id as a bare string rather than as
     * an object with a field.
     */
    companion object : KSerializer<SubmittalReviewResponseUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): SubmittalReviewResponseUid {
            // The decoded text is wrapped as is, with no check that it holds a UUID.
            return SubmittalReviewResponseUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: SubmittalReviewResponseUid) {
            // Emits the raw string deserialize reads, so a round trip gives an equal value.
            encoder.encodeString(value.uidString)
        }
    }
}
