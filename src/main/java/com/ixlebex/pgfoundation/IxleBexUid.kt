/*
 * Wraps a string identifier in its own type and makes it serialize as a bare string rather than an
 * object. The data class compares by that string, and toString returns it unchanged.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = IxleBexUid.Companion::class)
data class IxleBexUid(private val ixleBexUid: String) : UIDStringConvertible {

    /**
     * With no argument, the id comes from UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())
    override fun toString(): String {
        return ixleBexUid
    }

    override val uidString: String
        get() = ixleBexUid

    companion object : KSerializer<IxleBexUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * Any decoded string is wrapped as is, with no format check.
         */
        override fun deserialize(decoder: Decoder): IxleBexUid {
            return IxleBexUid(decoder.decodeString())
        }

        /**
         * Only the raw string is written, so JSON holds "abc" rather than {"ixleBexUid":"abc"}.
         */
        override fun serialize(encoder: Encoder, value: IxleBexUid) =
            encoder.encodeString(value.uidString)
    }
}
