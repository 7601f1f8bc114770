/*
 * Keeps form template ids as their own type around a single string, so they are compared, printed
 * and serialized exactly as that string. The companion object is the serializer named in the
 * annotation, and it writes and reads a bare string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormTemplateUid.Companion::class)
data class FormTemplateUid(private val formTemplateUid: String): UIDStringConvertible {

    /**
     * Creates a fresh id with UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = formTemplateUid

    /**
     * Prints only the id.
     */
    override fun toString() = formTemplateUid

    companion object: KSerializer<FormTemplateUid> {
        override val descriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: FormTemplateUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): FormTemplateUid {
            return FormTemplateUid(decoder.decodeString())
        }

    }
}
