/*
 * Maps an attachment's domain string to one of four enum entries and back, with UNKNOWN as the
 * catch-all. domainFromString matches the entries without regard to case.
 * AttachmentDomainSerializer trims the decoded text and passes it to domainFromString. When
 * encoding, it writes the entry's lowercase domain field.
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
enum class AttachmentDomain(val domain: String) {
    @SerialName("rfi")
    RFI("rfi"),

    @SerialName("form")
    FORM("form"),

    @SerialName("issue")
    ISSUE("issue"),

    @SerialName("unknown")
    UNKNOWN("unknown");

    companion object {
        /**
         * For example, "RFI" matches RFI, while "task" or an empty string falls back to UNKNOWN,
         * so this never throws.
         */
        fun domainFromString(domainString: String): AttachmentDomain =
            entries.firstOrNull { it.domain.equals(domainString, ignoreCase = true) }
                ?: UNKNOWN
    }

    object AttachmentDomainSerializer : KSerializer<AttachmentDomain> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AttachmentDomainSerializer", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): AttachmentDomain {
            return domainFromString(decoder.decodeString().trim())
        }
        override fun serialize(encoder: Encoder, value: AttachmentDomain) {
            encoder.encodeString(value.domain)
        }
    }
}
