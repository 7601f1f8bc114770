/*
 * Holds a form table row id as a string behind its own type. The data class compares by that
 * string, and the companion also serves as the serializer, encoding the value as a plain string
 * under uidStringDescriptor.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormTableRowUid.Companion::class)
data class FormTableRowUid(private val formTableRowUid: String): UIDStringConvertible {
    /**
     * Used when a new id is needed; the value comes from UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())
    override val uidString: String
        get() = formTableRowUid

    override fun toString() = formTableRowUid

    companion object: KSerializer<FormTableRowUid> {
        override val descriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: FormTableRowUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): FormTableRowUid {
            return FormTableRowUid(decoder.decodeString())
        }
    }
}
