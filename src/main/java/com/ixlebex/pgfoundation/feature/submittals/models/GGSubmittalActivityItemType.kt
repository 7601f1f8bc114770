/*
 * Classifies submittal activity log entries by their type string and serializes them as plain
 * strings. Decoding trims the text and resolves it through fromString. When no value matches
 * exactly, fromString logs a warning and returns UNKNOWN, so an unrecognised type does not fail
 * decoding. Encoding always writes the entry's value.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = GGSubmittalActivityItemType.GGSubmittalActivityItemTypeSerializer::class)
enum class GGSubmittalActivityItemType(val value: String) {
    // create log activity
    CREATE("submittals-item-create"),

    // field changes
    CHANGE("submittals-item-change-attribute"),

    // step field changes
    CHANGE_STEP("submittals-step-change-attribute"),

    // task field changes
    CHANGE_TASK("submittals-task-change-attribute"),

    // revision change
    CHANGE_REVISION("submittals-item-change-attribute-revision"),

    // transition change
    TRANSITION("submittals-item-commit-transition"),

    // package field change
    PACKAGE_CHANGE("submittals-item-change-relation-package"),

    // add an attachment
    ADD_ATTACHMENT("submittals-item-add-attachment"),

    // remove an attachment
    REMOVE_ATTACHMENT("submittals-item-remove-attachment"),

    // official response change
    OFFICIAL_RESPONSE("submittals-item-change-attribute-official-response"),

    // review response change
    REVIEW_RESPONSE("submittals-item-change-attribute-review-response"),

    // final response change
    FINAL_RESPONSE("submittals-item-change-attribute-final-response"),

    // client-side only type
    CLIENT_SIDE_RESPONSE_ACTIVITY_BLOCK("response-activity-block"),

    // add a reference
    ADD_REFERENCE("submittals-item-add-reference"),

    // remove a reference
    REMOVE_REFERENCE("submittals-item-remove-reference"),

    // add a comment
    ADD_COMMENT("submittals-item-add-comment"),

    /**
     * Relation change for the spec, following the same change-relation pattern as PACKAGE_CHANGE.
     */
    SPEC_CHANGE("submittals-item-change-relation-spec"),

    /**
     * Returned for any string that matches no entry. No listed type string equals its sentinel
     * value.
     */
    UNKNOWN("__##unknown##__");

    companion object {
        /**
         * Compares exactly against each value. 'submittals-item-add-comment' gives ADD_COMMENT,
         * while 'Submittals-Item-Add-Comment' gives UNKNOWN plus a warning.
         */
        fun fromString(str: String): GGSubmittalActivityItemType =
            entries.firstOrNull { it.value == str } ?: run {
                Logging.log(LogLevel.WARN, "Submittals", "Unknown GGSubmittalActivityItemType: $str")
                UNKNOWN
            }
    }

    object GGSubmittalActivityItemTypeSerializer : KSerializer<GGSubmittalActivityItemType> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("GGSubmittalActivityItemTypeSerializer", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): GGSubmittalActivityItemType {
            // Trimming happens only here, so calling fromString directly with padded text returns
            // UNKNOWN.
            val str = decoder.decodeString().trim()
            return fromString(str)
        }

        override fun serialize(encoder: Encoder, value: GGSubmittalActivityItemType) {
            // Writes the value string, so a decoded UNKNOWN is re-encoded as the sentinel and the
            // text originally read is lost.
            encoder.encodeString(value.value)
        }
    }
}
