/*
 * Carries one form layout action, tied to its layout by layoutUid, as a condition that is checked
 * and an effect that follows; it holds only values, with no behavior beyond the data class
 * equality and copying.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormLayoutActionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionConditionType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectType

/**
 * conditionSchema is the only condition or effect text field that cannot be null; the toggle and
 * choice values, the effect reference type and both issue type fields may each be absent.
 */
data class GetByLayoutUidWithNonNullSchema(
    val uid: FormLayoutActionUid,
    val layoutUid: FormLayoutUid,
    val conditionType: DbEnum<FormLayoutActionConditionType>,
    val conditionSchema: String,
    val conditionToggleValue: Long?,
    val conditionChoiceValue: String?,
    val effectType: DbEnum<FormLayoutActionEffectType>,
    val effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>?,
    val effectIssueTypeId: String?,
    val effectIssueTypeName: String?
)
