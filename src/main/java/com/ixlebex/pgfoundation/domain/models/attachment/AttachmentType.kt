/*
 * Converts between attachment type strings and six enum entries. typeFromString matches without
 * regard to case, so "RFIRESPONSE" yields RFI_RESPONSE. AttachmentTypeTypeSerializer decodes
 * through typeFromString and encodes each entry's type field.
 */
package com.ixlebex.pgfoundation.domain.models.attachment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
enum class AttachmentType(val type: String) {
    @SerialName("general")
    GENERAL("general"),

    @SerialName("rfiOfficialResponse")
    RFI_OFFICIAL_RESPONSE("rfiOfficialResponse"),

    @SerialName("rfiResponse")
    RFI_RESPONSE("rfiResponse"),

    @SerialName("issue-attachment")
    ISSUE("issue-attachment"),

    @SerialName("form")
    FORM("form"),

    @SerialName("form-field")
    FORM_FIELD("form-field");

    companion object {
        /**
         * Unmatched text, such as "photo" or an empty string, becomes GENERAL instead of an error,
         * so the original value is lost on a round trip.
         */
        fun typeFromString(typeString: String): AttachmentType =
            entries.firstOrNull { it.type.equals(typeString, ignoreCase = true) }
                ?: GENERAL
    }

    object AttachmentTypeTypeSerializer : KSerializer<AttachmentType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AttachmentTypeSerializer", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): AttachmentType {
            // Trimming first lets " form-field " decode as FORM_FIELD instead of falling back to
            // GENERAL.
            return typeFromString(decoder.decodeString().trim())
        }
        override fun serialize(encoder: Encoder, value: AttachmentType) {
            encoder.encodeString(value.type)
        }
    }
}
