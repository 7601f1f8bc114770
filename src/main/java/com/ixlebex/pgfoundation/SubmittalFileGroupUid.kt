package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Data class representing a submittal file group UID which wraps a string containing a UUID
 */
@Serializable(with = SubmittalFileGroupUid.Companion::class)
data class SubmittalFileGroupUid(private val submittalFileGroupUid: String) : UIDStringConvertible {

    /**
     * Create a new UUID unless you want one provided by a remote source
     */
    constructor() : this(UUIDUtil.newUUID())

    /**
     * Makes the UUID accessible publicly but besides printing the UUID for one-off queries or REST calls
     * using the explicit [uidString] is strongly encouraged to ensure devs know the implications of using a UUID
     */
    override fun toString(): String {
        return submittalFileGroupUid
    }

    /**
     * Returns the raw string representation of the UUID that this wraps. Use for queries requiring the raw id or
     * passing for REST calls themselves
     */
    override val uidString: String
        get() = submittalFileGroupUid

    /**
     * The companion is the serializer named in the annotation, so this id is encoded as a bare
     * string rather than as an object with a field.
     */
    companion object : KSerializer<SubmittalFileGroupUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): SubmittalFileGroupUid {
            // The decoded text is wrapped as is; nothing here checks that it holds a UUID.
            return SubmittalFileGroupUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: SubmittalFileGroupUid) {
            // Writes the same raw string that deserialize reads, so a round trip yields an equal
            // value.
            encoder.encodeString(value.uidString)
        }
    }
}
