/*
 * Holds a roles identifier string in its own type, keeping it distinct from plain strings and
 * other UIDs at compile time; equality, hashing, printing and serialization use only the wrapped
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

@Serializable(with = GGSubmittalRolesUid.Companion::class)
public data class GGSubmittalRolesUid(private val gGSubmittalRolesUid: String) : UIDStringConvertible {

    /**
     * Draws a new value from UUIDUtil.newUUID(); restoring a saved UID uses the primary
     * constructor.
     */
    public constructor() : this(UUIDUtil.newUUID())

    /**
     * Returns the raw identifier, not the data-class description.
     */
    override fun toString(): String = gGSubmittalRolesUid

    override val uidString: String get() = gGSubmittalRolesUid

    /**
     * The companion is the serializer for this type, so the UID appears in output as a lone
     * string.
     */
    public companion object : KSerializer<GGSubmittalRolesUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): GGSubmittalRolesUid {
            // Any string, empty included, becomes a UID unchecked.
            return GGSubmittalRolesUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: GGSubmittalRolesUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
