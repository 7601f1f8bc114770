/*
 * Keeps a thread id string behind its own type so it is not confused with other ids. Its companion
 * serializes it to and from a lone string, shared as a descriptor with the other id types here.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = CorrThreadUid.Companion::class)
public data class CorrThreadUid(private val corrThreadUid: String) : UIDStringConvertible {

    /**
     * With no argument, the id comes from UUIDUtil.newUUID(). Otherwise the given string is kept
     * unvalidated and defines equality.
     */
    public constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return corrThreadUid
    }

    override val uidString: String
        get() = corrThreadUid

    public companion object : KSerializer<CorrThreadUid> {

        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(
            encoder: Encoder,
            value: CorrThreadUid
        ) {
            encoder.encodeString(value.uidString)
        }

        /**
         * Reads one string and wraps it, the inverse of serialize.
         */
        override fun deserialize(decoder: Decoder): CorrThreadUid {
            return CorrThreadUid(decoder.decodeString())
        }
    }
}
