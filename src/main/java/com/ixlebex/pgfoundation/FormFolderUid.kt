/*
 * Keeps a form folder uid as a string inside its own type, created from UUIDUtil.newUUID() unless
 * supplied. The companion's serialize and deserialize write and read only that string, so a
 * serialized FormFolderUid looks exactly like a plain string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormFolderUid.Companion::class)
data class FormFolderUid(
    private val formFolderUid: String = UUIDUtil.newUUID()
) : UIDStringConvertible {

    /**
     * Prints the bare uid, the same text as uidString.
     */
    override fun toString(): String = formFolderUid

    override val uidString: String
        get() = formFolderUid

    companion object : KSerializer<FormFolderUid> {

        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): FormFolderUid {
            // Reads one string value with no check on its form.
            return FormFolderUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: FormFolderUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
