/*
 * Immutable record tying a form field uid to an effect reference type and an optional issue type
 * id.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType

/**
 * The section display index is always set, while the section item display index may be null.
 */
data class GetQuestionsThatRequireReferencesBySection(
    val formFieldUid: String,
    val effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>,
    val effectIssueTypeId: String?,
    val sectionDisplayIndex: Long,
    val sectionItemDisplayIndex: Long?,
)
