/*
 * Holds a form field uid as a plain String, a reference type typed as DbEnum, an optional issue
 * type id and section positions.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType

/**
 * Only effectIssueTypeId and sectionItemDisplayIndex may be null.
 */
data class GetQuestionsThatRequireReferences(
    val formFieldUid: String,
    val effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>,
    val effectIssueTypeId: String?,
    val sectionDisplayIndex: Long,
    val sectionItemDisplayIndex: Long?
)
