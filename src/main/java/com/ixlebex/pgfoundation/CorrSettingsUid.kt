/*
 * Typed wrapper around a settings id string. toString and uidString both return the raw text, and
 * the companion serializer encodes it as one primitive string, so it nests in other serializable
 * types as plain text.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = CorrSettingsUid.Companion::class)
public data class CorrSettingsUid(private val corrSettingsUid: String) : UIDStringConvertible {

    /**
     * Builds a new id from UUIDUtil.newUUID(). Passing a string instead keeps it unchanged, and
     * data-class equality compares that string alone.
     */
    public constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return corrSettingsUid
    }

    override val uidString: String
        get() = corrSettingsUid

    public companion object : KSerializer<CorrSettingsUid> {

        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(
            encoder: Encoder,
            value: CorrSettingsUid
        ) {
            encoder.encodeString(value.uidString)
        }

        /**
         * Decoding wraps the read string directly, so round trips preserve it exactly.
         */
        override fun deserialize(decoder: Decoder): CorrSettingsUid {
            return CorrSettingsUid(decoder.decodeString())
        }
    }
}
