/*
 * Carries one form layout action: a condition paired with the effect it triggers, with enum
 * columns wrapped in DbEnum.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormLayoutActionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionConditionType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectType

/**
 * conditionSchema is a non-null String, so every instance has a schema, while the toggle and
 * choice values, effect reference type and issue type fields may be null.
 */
data class GetByLayoutUidAndFormFieldUidsWithNonNullSchema(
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
