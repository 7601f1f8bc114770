/*
 * Wraps a version set id string so it cannot be passed where another id type is expected, while
 * data class equality still compares only the text. Serialization goes through the companion
 * object, which writes and reads a plain string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = VersionSetUid.Companion::class)
data class VersionSetUid(
    private val versionSetUid: String
) : UIDStringConvertible {
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return versionSetUid
    }

    override val uidString: String
        get() = versionSetUid

    companion object : KSerializer<VersionSetUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        /**
         * The decoded string is wrapped as is, because the primary constructor runs no checks on
         * it.
         */
        override fun deserialize(decoder: Decoder): VersionSetUid {
            return VersionSetUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: VersionSetUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
