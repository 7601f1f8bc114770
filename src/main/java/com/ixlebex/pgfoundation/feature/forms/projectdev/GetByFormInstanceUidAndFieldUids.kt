/*
 * Carries one stored answer for a form field, with a separate nullable property for each kind of
 * answer: signature, selections, date, number, text and preconfigured.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/**
 * Only formFieldUid, valueName, updatedAt and updatedBy are always present. Nothing here ties
 * valueName to which answer property is filled, so readers must not assume exactly one of them is
 * set.
 */
data class GetByFormInstanceUidAndFieldUids(
    val formFieldUid: FormFieldUid,
    val valueName: DbEnum<FormLayoutSectionItemValue>,
    val notes: String?,
    val signatureSvgValue: String?,
    val signeeName: String?,
    val multipleSelectResponseAnswer: List<String>?,
    val singleSelectResponseAnswer: String?,
    val dateAnswer: RelativeDate?,
    val numberResponseAnswer: Double?,
    val textResponseAnswer: String?,
    val preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: OxygenUid
)
