/*
 * Gives folder identifiers their own type over a plain string, with a new value from
 * UUIDUtil.newUUID() by default, and data-class equality compares only that string. The companion,
 * as serializer, writes it as a bare string rather than an object.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FolderUid.Companion::class)
data class FolderUid(
    private val folderUid: String = UUIDUtil.newUUID()
) : UIDStringConvertible {

    /**
     * Returns just the uid, not "FolderUid(folderUid=...)".
     */
    override fun toString(): String = folderUid

    override val uidString: String
        get() = folderUid

    companion object : KSerializer<FolderUid> {

        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): FolderUid {
            return FolderUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: FolderUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
