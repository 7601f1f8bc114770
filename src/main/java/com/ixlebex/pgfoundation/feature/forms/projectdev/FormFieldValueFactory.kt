/*
 * Builds a FormFieldValue from fourteen positional arguments, forwarding each one straight to the
 * constructor with no conversion or checks. Its function type has the same parameter types and
 * order as the mapper expected by FormFieldValueCursorMapper. That lets this object serve as that
 * mapper, so the decoded cursor columns map one-to-one onto constructor arguments.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer

private object FormFieldValueFactory : (
    FormFieldUid,
    FormInstanceUid,
    Boolean,
    String?,
    String?,
    String?,
    List<String>?,
    String?,
    RelativeDate?,
    Double?,
    String?,
    DbEnum<FormPreconfiguredResponseAnswer>?,
    AbsoluteDateTime,
    OxygenUid
) -> FormFieldValue {
    /**
     * Argument order matters because several parameters share a type, such as the five String?
     * values. Swapping two of them would still compile but would store values in the wrong fields.
     */
    override fun invoke(
        formFieldUid: FormFieldUid,
        formInstanceUid: FormInstanceUid,
        blank: Boolean,
        textAnswerShortText: String?,
        textAnswerLongText: String?,
        responseAnswerOption: String?,
        multipleSelectResponseAnswerOption: List<String>?,
        saveAsTemplate: String?,
        dateAnswerDateOffset: RelativeDate?,
        numericAnswerValue: Double?,
        referenceEntityId: String?,
        preconfiguredResponseAnswerOption: DbEnum<FormPreconfiguredResponseAnswer>?,
        updatedAt: AbsoluteDateTime,
        updatedBy: OxygenUid
    ): FormFieldValue
            = FormFieldValue(
        formFieldUid, formInstanceUid, blank, textAnswerShortText, textAnswerLongText, responseAnswerOption,
        multipleSelectResponseAnswerOption, saveAsTemplate, dateAnswerDateOffset, numericAnswerValue,
        referenceEntityId, preconfiguredResponseAnswerOption, updatedAt, updatedBy,
    )
}
