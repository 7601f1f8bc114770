/*
 * Holds one form field's recorded value inside a form instance, for kotlinx.serialization. Each
 * response kind has its own nullable slot, next to notes, signature data, a deletion flag and the
 * last editor and edit time, and both date properties use ISO 8601 serializers.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import kotlinx.serialization.Serializable

/**
 * No property has a SerialName, so the encoded keys are the property names. Renaming a property
 * changes its key and leaves the matching companion constant stale.
 */
@Serializable
data class FormFieldValueModel(
    val formFieldUid: FormFieldUid,
    val formInstanceUid: FormInstanceUid,
    val deleted: Boolean,
    val notes: String?,
    val signatureSvgValue: String?,
    val signeeName: String?,
    val multipleSelectResponseAnswer: List<String>?,
    val singleSelectResponseAnswer: String?,
    @Serializable(with = ISO8601DateSerializer::class)
    val dateAnswer: RelativeDate?,
    val numberResponseAnswer: Double?,
    val textResponseAnswer: String?,
    val preconfiguredResponseAnswer: FormPreconfiguredResponseAnswer?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime,
    val updatedBy: OxygenUid
) {
    /**
     * Each constant repeats a property name, so callers can name encoded keys without hard-coding
     * strings.
     */
    companion object {

        /**
         * This key's value is a date written by the ISO 8601 date serializer, while updatedAt uses
         * the date-time serializer.
         */
        const val DATE_ANSWER_SERIAL_NAME = "dateAnswer"
        const val DELETED_SERIAL_NAME = "deleted"
        const val FORM_FIELD_UID_SERIAL_NAME = "formFieldUid"
        const val FORM_INSTANCE_UID_SERIAL_NAME = "formInstanceUid"
        const val MULTIPLE_SELECT_RESPONSE_ANSWER_SERIAL_NAME = "multipleSelectResponseAnswer"
        const val NOTES_SERIAL_NAME = "notes"
        const val NUMBER_RESPONSE_ANSWER_SERIAL_NAME = "numberResponseAnswer"
        const val PRECONFIGURED_RESPONSE_ANSWER_SERIAL_NAME = "preconfiguredResponseAnswer"
        const val SIGNATURE_SVG_VALUE_SERIAL_NAME = "signatureSvgValue"
        const val SIGNEE_NAME_SERIAL_NAME = "signeeName"
        const val SINGLE_SELECT_RESPONSE_ANSWER_SERIAL_NAME = "singleSelectResponseAnswer"
        const val TEXT_RESPONSE_ANSWER_SERIAL_NAME = "textResponseAnswer"
        const val UPDATED_AT_SERIAL_NAME = "updatedAt"
        const val UPDATED_BY_SERIAL_NAME = "updatedBy"
    }
}
