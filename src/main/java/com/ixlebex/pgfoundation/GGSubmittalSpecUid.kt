/*
 * Types a spec identifier string so it is distinct from plain strings and sibling UID types;
 * equality, hashing, printing and serialization all reduce to the wrapped string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalSpecUid.Companion::class)
public data class GGSubmittalSpecUid(private val gGSubmittalSpecUid: String) : UIDStringConvertible {

    /**
     * Produces a fresh UID via UUIDUtil.newUUID(); wrap known strings with the primary constructor
     * instead.
     */
    public constructor() : this(UUIDUtil.newUUID())

    /**
     * Prints the bare identifier rather than the data-class form.
     */
    override fun toString(): String = gGSubmittalSpecUid

    override val uidString: String get() = gGSubmittalSpecUid

    public companion object : KSerializer<GGSubmittalSpecUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): GGSubmittalSpecUid {
            // Wraps the decoded string as-is, with no format check.
            return GGSubmittalSpecUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: GGSubmittalSpecUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
