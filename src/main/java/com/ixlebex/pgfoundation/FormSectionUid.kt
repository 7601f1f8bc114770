/*
 * Typed wrapper for form section ids, held as one private string. Equality, hashing, toString and
 * the companion's kotlinx serializer all use that string, so a value written and read back
 * compares equal.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormSectionUid.Companion::class)
data class FormSectionUid(private val formSectionUid: String): UIDStringConvertible {

    /**
     * With no argument, a new id comes from UUIDUtil.newUUID().
     */
    constructor() : this(UUIDUtil.newUUID())

    override val uidString: String
        get() = formSectionUid

    override fun toString() = formSectionUid

    companion object: KSerializer<FormSectionUid> {
        override val descriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: FormSectionUid) {
            encoder.encodeString(value.uidString)
        }

        /**
         * Any decoded string is accepted as it is.
         */
        override fun deserialize(decoder: Decoder): FormSectionUid {
            return FormSectionUid(decoder.decodeString())
        }
    }
}
