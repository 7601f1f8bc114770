/*
 * Maps relationship entity type strings to enum constants, with UNKNOWN as the fallback. Each
 * constant carries its wire string in type, and that string matches its @SerialName. The nested
 * RelationshipEntityTypeSerializer writes type and reads through typeFromString, so decoding trims
 * the input, ignores case and always returns a constant. Some constant names differ from their
 * strings, such as ASSET_CATEGORY for "category" or SUBMITTAL for "submittalitem", so match server
 * data by type.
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
enum class RelationshipEntityType(val type: String) {
    @SerialName("form") FORM("form"),
    @SerialName("formfield") FORM_FIELD("formfield"),
    @SerialName("formtemplate") FORM_TEMPLATE("formtemplate"),

    @SerialName("asset") ASSET("asset"),
    @SerialName("category") ASSET_CATEGORY("category"),
    @SerialName("system") ASSET_SYSTEM("system"),

    @SerialName("checklist") CHECKLIST("checklist"),

    @SerialName("issue") ISSUE("issue"),

    @SerialName("photo") PHOTO("photo"),

    @SerialName("documentversion") DOCUMENT_VERSION("documentversion"),
    @SerialName("documentlineage") DOCUMENT_LINEAGE("documentlineage"),

    @SerialName("rfi") RFI("rfi"),

    @SerialName("submittalitem") SUBMITTAL("submittalitem"),
    @SerialName("pco") PCO("pco"),
    @SerialName("markup") MARKUP("markup"),
    @SerialName("markupsheethistory") MARKUPSHEETHISTORY("markupsheethistory"),
    @SerialName("meeting") MEETING("meeting"),
    @SerialName("meetingitem") MEETING_ITEM("meetingitem"),

    @SerialName("sheetlineage") SHEET_LINEAGE("sheetlineage"),

    @SerialName("activity") SCHEDULE_ACTIVITY("activity"),
    @SerialName("task") PLAN_TASK("task"),

    @SerialName("thread") CORR_THREAD("thread"),



    @SerialName("unknown") UNKNOWN("unknown");

    /**
     * Unrecognized text is lost on a round trip: any unmatched string decodes to UNKNOWN, which
     * then encodes as "unknown".
     */
    object RelationshipEntityTypeSerializer: KSerializer<RelationshipEntityType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RelationshipEntityTypeSerializer", PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): RelationshipEntityType {
            return typeFromString(decoder.decodeString().trim())
        }

        override fun serialize(encoder: Encoder, value: RelationshipEntityType) {
            return encoder.encodeString(value.type)
        }
    }

    companion object {
        fun typeFromString(typeString: String): RelationshipEntityType {
            // Linear scan in declaration order with a case-insensitive comparison of whole
            // strings, so "FormField" gives FORM_FIELD, and "form" gives only FORM, not FORM_FIELD
            // or FORM_TEMPLATE.
            return entries.firstOrNull { it.type.equals(typeString, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
