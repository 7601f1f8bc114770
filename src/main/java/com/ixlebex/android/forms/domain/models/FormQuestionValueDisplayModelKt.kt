/*
 * Turns stored form field values into a question value display model by passing the same raw
 * answer fields to fromRawValues. The scoped model carries its own layout section item value,
 * while the plain value model needs the caller to supply one. Both mappings pass signatureSvgValue
 * as signatureSvgValueBase64.
 */
package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.FormFieldValueScopedModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/**
 * Takes the layout section item value from the scoped model itself, so the caller needs no extra
 * argument.
 */
fun FormFieldValueScopedModel.toDisplayModel() = FormQuestionValueDisplayModel.fromRawValues(
    formLayoutSectionItemValue = formLayoutSectionItemValue,
    formFieldUid = formFieldUid,
    notes = notes,
    signatureSvgValueBase64 = signatureSvgValue,
    signeeName = signeeName,
    multipleSelectResponseAnswer = multipleSelectResponseAnswer,
    singleSelectResponseAnswer = singleSelectResponseAnswer,
    dateAnswer = dateAnswer,
    numberResponseAnswer = numberResponseAnswer,
    textResponseAnswer = textResponseAnswer,
    preconfiguredResponseAnswer = preconfiguredResponseAnswer,
    updatedAt = updatedAt,
)

/**
 * The caller must provide the layout section item value, because the plain model is mapped here
 * without one; every other argument matches the scoped version field for field.
 */
fun FormFieldValueModel.toDisplayModel(
    formLayoutSectionItemValue: FormLayoutSectionItemValue
) = FormQuestionValueDisplayModel.fromRawValues(
    formLayoutSectionItemValue = formLayoutSectionItemValue,
    formFieldUid = formFieldUid,
    notes = notes,
    signatureSvgValueBase64 = signatureSvgValue,
    signeeName = signeeName,
    multipleSelectResponseAnswer = multipleSelectResponseAnswer,
    singleSelectResponseAnswer = singleSelectResponseAnswer,
    dateAnswer = dateAnswer,
    numberResponseAnswer = numberResponseAnswer,
    textResponseAnswer = textResponseAnswer,
    preconfiguredResponseAnswer = preconfiguredResponseAnswer,
    updatedAt = updatedAt,
)
