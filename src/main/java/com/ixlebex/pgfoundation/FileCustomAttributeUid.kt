/*
 * Wraps a uid string in a distinct type, filling it from UUIDUtil.newUUID() when the caller passes
 * none. The companion serializes it as a bare string, and FileCustomAttributeUidAdapter stores the
 * same string, so both forms round-trip unchanged.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FileCustomAttributeUid.Companion::class)
data class FileCustomAttributeUid(
    private val fileCustomAttributeUid: String = UUIDUtil.newUUID()
) : UIDStringConvertible {

    /**
     * Overrides the data-class form, so string templates show only the raw uid.
     */
    override fun toString(): String = fileCustomAttributeUid

    override val uidString: String
        get() = fileCustomAttributeUid

    companion object : KSerializer<FileCustomAttributeUid> {

        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): FileCustomAttributeUid {
            // Any decoded string is taken as is, with no format check.
            return FileCustomAttributeUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: FileCustomAttributeUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
