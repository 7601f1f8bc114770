/*
 * Models one form field's stored value as a kotlinx.serialization record. Its readable Kotlin
 * property names map to short wire keys through the companion's constants, and its dates are read
 * and written as ISO 8601 text.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only fieldId, deleted, updatedAt and updatedBy lack defaults, so decoding input that is missing
 * any of them fails, while each absent answer, notes or signature key decodes to null.
 */
@Serializable
data class CustomValueJson(
    val fieldId: FormFieldUid,
    val deleted: Boolean,
    val notes: String? = null,
    @SerialName(SVG_VAL_SERIAL_NAME) val signatureSvgValue: String? = null,
    @SerialName(NAME_SERIAL_NAME) val signeeName: String? = null,
    // any of the following values should be considered the "answer"
    @SerialName(ARRAY_VAL_SERIAL_NAME) val multipleSelectResponseAnswer: List<String>? = null,
    @SerialName(CHOICE_VAL_SERIAL_NAME) val singleSelectResponseAnswer: String? = null,
    @SerialName(DATE_VAL_SERIAL_NAME) @Serializable(ISO8601DateSerializer::class) val dateAnswer: RelativeDate? = null,
    @SerialName(NUMBER_VAL_SERIAL_NAME) val numberResponseAnswer: Double? = null,
    @SerialName(TEXT_VAL_SERIAL_NAME) val textResponseAnswer: String? = null,
    @SerialName(TOGGLE_VAL_SERIAL_NAME) val preconfiguredResponseAnswer: String? = null,
    @Serializable(ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime,
    val updatedBy: OxygenUid
) {
    companion object {
        const val FIELD_ID_SERIAL_NAME = "fieldId"
        const val DELETED_SERIAL_NAME = "deleted"
        const val NOTES_SERIAL_NAME = "notes"
        const val SVG_VAL_SERIAL_NAME = "svgVal"
        const val NAME_SERIAL_NAME = "name"
        const val ARRAY_VAL_SERIAL_NAME = "arrayVal"
        const val CHOICE_VAL_SERIAL_NAME = "choiceVal"
        /**
         * dateVal is written through ISO8601DateSerializer as a RelativeDate, unlike updatedAt,
         * which goes through the date-time serializer as an AbsoluteDateTime.
         */
        const val DATE_VAL_SERIAL_NAME = "dateVal"
        const val NUMBER_VAL_SERIAL_NAME = "numberVal"
        const val TEXT_VAL_SERIAL_NAME = "textVal"
        const val TOGGLE_VAL_SERIAL_NAME = "toggleVal"
        const val UPDATED_AT_SERIAL_NAME = "updatedAt"
        const val UPDATED_BY_SERIAL_NAME = "updatedBy"
        const val UID_SERIAL_NAME = "id"
    }
}
