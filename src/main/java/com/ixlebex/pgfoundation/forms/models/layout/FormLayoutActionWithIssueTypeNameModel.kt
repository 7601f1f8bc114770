/*
 * Mirrors FormLayoutActionModel field for field and adds effectIssueTypeName, so one record
 * carries both the issue type id and its name.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import com.ixlebex.pgfoundation.FormLayoutActionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer

/**
 * effectIssueTypeName is nullable like effectIssueTypeId, and nothing here ties them together, so
 * a null name must be handled even when an id is set.
 */
data class FormLayoutActionWithIssueTypeNameModel(
    val uid: FormLayoutActionUid,
    val layoutUid: FormLayoutUid,
    val conditionType: FormLayoutActionConditionType,
    val conditionSchema: String?,
    val conditionToggleValue: FormPreconfiguredResponseAnswer?,
    val conditionChoiceValue: String?,
    val effectType: FormLayoutActionEffectType,
    val effectReferenceType: FormLayoutActionEffectReferenceType?,
    val effectIssueTypeId: String?,
    val effectIssueTypeName: String?,
)
