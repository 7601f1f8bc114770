/*
 * Wraps a string id in a dedicated type and serializes it through its own companion as a single
 * string value. serialize and deserialize are exact inverses over uidString, so JSON sees only the
 * text.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = CorrNonMemberUid.Companion::class)
public data class CorrNonMemberUid(private val corrNonMemberUid: String) : UIDStringConvertible {

    /**
     * Generates a new id from UUIDUtil.newUUID() when none is supplied. The primary constructor
     * takes any string, including one read back from storage.
     */
    public constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return corrNonMemberUid
    }

    override val uidString: String
        get() = corrNonMemberUid

    public companion object : KSerializer<CorrNonMemberUid> {

        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(
            encoder: Encoder,
            value: CorrNonMemberUid
        ) {
            encoder.encodeString(value.uidString)
        }

        /**
         * No parsing happens here; the string read is the id.
         */
        override fun deserialize(decoder: Decoder): CorrNonMemberUid {
            return CorrNonMemberUid(decoder.decodeString())
        }
    }
}
