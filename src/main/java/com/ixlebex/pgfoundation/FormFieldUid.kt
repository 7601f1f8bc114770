/*
 * Holds a form field uid as a typed string, defaulting to UUIDUtil.newUUID(), so it converts to
 * and from text without exposing the private field. uidString and toString give the raw value, and
 * the companion serializer encodes and decodes it as one string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormFieldUid.Companion::class)
data class FormFieldUid(
    private val formFieldUid: String = UUIDUtil.newUUID()
) : UIDStringConvertible {

    override fun toString(): String = formFieldUid

    override val uidString: String
        get() = formFieldUid

    companion object : KSerializer<FormFieldUid> {

        /**
         * Shares uidStringDescriptor with the other uid serializers here.
         */
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): FormFieldUid {
            return FormFieldUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: FormFieldUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
