/*
 * Typed wrapper around a form file uid string. The default constructor argument calls
 * UUIDUtil.newUUID(), so FormFileUid() makes a new id while FormFileUid(text) adopts existing
 * text. Serialization goes through the companion as a plain string value.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = FormFileUid.Companion::class)
data class FormFileUid(
    private val formFileUid: String = UUIDUtil.newUUID()
) : UIDStringConvertible {

    override fun toString(): String = formFileUid

    override val uidString: String
        get() = formFileUid

    companion object : KSerializer<FormFileUid> {

        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun deserialize(decoder: Decoder): FormFileUid {
            // An empty or malformed string still yields a FormFileUid here.
            return FormFileUid(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: FormFileUid) {
            encoder.encodeString(value.uidString)
        }
    }
}
