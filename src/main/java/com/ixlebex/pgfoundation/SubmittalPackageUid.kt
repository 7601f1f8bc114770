package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Data class representing a submittal package UID which wraps a string containing a UUID
 */
@Serializable(with = SubmittalPackageUid.Companion::class)
data class SubmittalPackageUid(private val submittalPackageUid: String) : UIDStringConvertible {

    /**
     * Create a new UUID unless you want one provided by a remote source
     */
    constructor() : this(UUIDUtil.newUUID())

    /**
     * Makes the UUID accessible publicly but besides printing the UUID for one-off queries or REST calls
     * using the explicit [uidString] is strongly encouraged to ensure devs know the implications of using a UUID
     */
    override fun toString(): String {
        return submittalPackageUid
    }

    /**
     * Returns the raw string representation of the UUID that this wraps. Use for queries requiring the raw id or
     * passing for REST calls themselves
     */
    override val uidString: String
        get() = submittalPackageUid

    /**
     * The companion is the serializer named in the annotation, so this id is encoded as a bare
     * string rather than an object with a field.
     */
    companion object : KSerializer<SubmittalPackageUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): SubmittalPackageUid {
            // Wraps the decoded text unchanged; nothing here validates that it is a UUID.
            return SubmittalPackageUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: SubmittalPackageUid) {
            // Writes the raw string that deserialize reads, keeping a round trip equal to the
            // original.
            encoder.encodeString(value.uidString)
        }
    }
}
