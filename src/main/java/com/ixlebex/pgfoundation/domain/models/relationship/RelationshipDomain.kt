/*
 * Maps relationship domain strings from the server to enum constants, with UNKNOWN as the
 * catch-all. Each constant carries its wire string in serverDomain, and that string matches its
 * @SerialName, so the plugin-generated serializer and the nested RelationshipDomainSerializer
 * write the same text. The nested serializer reads through domainFromString, so lookup on read
 * trims the input, ignores case and always returns a constant instead of failing.
 */
package com.ixlebex.pgfoundation.domain.models.relationship

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
enum class RelationshipDomain(val serverDomain: String) {
    @SerialName("autodesk-construction-form") FORMS("autodesk-construction-form"),
    @SerialName("autodesk-bim360-asset") ASSETS("autodesk-bim360-asset"),
    @SerialName("autodesk-bim360-checklist") CHECKLISTS("autodesk-bim360-checklist"),
    @SerialName("autodesk-bim360-issue") ISSUES("autodesk-bim360-issue"),
    @SerialName("autodesk-construction-photo") PHOTOS("autodesk-construction-photo"),
    @SerialName("autodesk-bim360-documentmanagement") DOCUMENTS("autodesk-bim360-documentmanagement"),
    @SerialName("autodesk-bim360-rfi") RFIS("autodesk-bim360-rfi"),
    @SerialName("autodesk-construction-submittals") SUBMITTALS("autodesk-construction-submittals"),
    @SerialName("autodesk-bim360-cost") COST("autodesk-bim360-cost"),
    @SerialName("autodesk-construction-markup") MARKUPS("autodesk-construction-markup"),
    @SerialName("autodesk-bim360-meetingminutes") MEETING_MINUTES("autodesk-bim360-meetingminutes"),
    @SerialName("autodesk-construction-sheet") SHEETS("autodesk-construction-sheet"),
    @SerialName("autodesk-construction-schedule") SCHEDULE("autodesk-construction-schedule"),
    @SerialName("autodesk-construction-correspondence") CORRESPONDENCE("autodesk-construction-correspondence"),


    @SerialName("unknown") UNKNOWN("unknown"); // For all other types of domains


    /**
     * Round trips do not keep unrecognized text: any unmatched string decodes to UNKNOWN, and
     * UNKNOWN encodes back as "unknown".
     */
    object RelationshipDomainSerializer: KSerializer<RelationshipDomain> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RelationshipDomainSerializer", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): RelationshipDomain {
            // Trims before lookup, so a padded value such as " AUTODESK-BIM360-RFI " still
            // resolves to RFIS.
            return domainFromString(decoder.decodeString().trim())
        }

        override fun serialize(encoder: Encoder, value: RelationshipDomain) {
            return encoder.encodeString(value.serverDomain)
        }
    }

    companion object {
        fun domainFromString(domainString: String): RelationshipDomain {
            // Scans entries in declaration order and returns the first case-insensitive match,
            // else UNKNOWN; an empty string matches nothing and gives UNKNOWN. No trimming happens
            // here, only in the serializer.
            return entries.firstOrNull { it.serverDomain.equals(domainString, ignoreCase = true) } ?: UNKNOWN
        }
    }

}
