package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Data class representing a submittal item UID which wraps a string containing a UUID
 */
@Serializable(with = SubmittalItemUid.Companion::class)
data class SubmittalItemUid(private val submittalItemUid: String) : UIDStringConvertible {

    /**
     * Create a new UUID unless you want one provided by a remote source
     */
    constructor() : this(UUIDUtil.newUUID())

    /**
     * Makes the UUID accessible publicly but besides printing the UUID for one-off queries or REST calls
     * using the explicit [uidString] is strongly encouraged to ensure devs know the implications of using a UUID
     */
    override fun toString(): String {
        return submittalItemUid
    }

    /**
     * Returns the raw string representation of the UUID that this wraps. Use for queries requiring the raw id or
     * passing for REST calls themselves
     */
    override val uidString: String
        get() = submittalItemUid

    /**
     * Serving as the annotated serializer, the companion makes this id appear in encoded form as a
     * plain string, not a nested object.
     */
    companion object : KSerializer<SubmittalItemUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): SubmittalItemUid {
            // Any decoded string, including an empty one, is accepted without a UUID check.
            return SubmittalItemUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: SubmittalItemUid) {
            // Emits exactly what deserialize expects, so a decoded copy equals the original.
            encoder.encodeString(value.uidString)
        }
    }
}
