/*
 * Holds one form field's recorded value: its layout item, notes, signature data and a nullable
 * slot for each answer kind, plus who last updated it and when.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/**
 * As a data class it compares all properties, so two values that differ only in updatedAt are not
 * equal.
 */
data class FormFieldValueScopedModel(
    val formFieldUid: FormFieldUid,
    val formLayoutSectionItemValue: FormLayoutSectionItemValue,
    val notes: String?,
    val signatureSvgValue: String?,
    val signeeName: String?,
    val multipleSelectResponseAnswer: List<String>?,
    val singleSelectResponseAnswer: String?,
    val dateAnswer: RelativeDate?,
    val numberResponseAnswer: Double?,
    val textResponseAnswer: String?,
    val preconfiguredResponseAnswer: FormPreconfiguredResponseAnswer?,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: OxygenUid
)
