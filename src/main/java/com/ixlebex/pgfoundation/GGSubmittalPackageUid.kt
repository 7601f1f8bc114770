/*
 * Gives package identifiers a distinct type over a String, so the compiler keeps them apart from
 * other UID types; equality, hashing, printing and serialization all go through the wrapped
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

@Serializable(with = GGSubmittalPackageUid.Companion::class)
public data class GGSubmittalPackageUid(private val gGSubmittalPackageUid: String) : UIDStringConvertible {

    /**
     * Generates a value through UUIDUtil.newUUID(); loading a stored UID needs the primary
     * constructor.
     */
    public constructor() : this(UUIDUtil.newUUID())

    /**
     * Prints only the raw identifier instead of the default data-class text.
     */
    override fun toString(): String = gGSubmittalPackageUid

    override val uidString: String get() = gGSubmittalPackageUid

    public companion object : KSerializer<GGSubmittalPackageUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): GGSubmittalPackageUid {
            // Accepts any decoded string as-is, with no format check.
            return GGSubmittalPackageUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: GGSubmittalPackageUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
