/*
 * Immutable data for one layout action: a condition paired with the effect it triggers, linked to
 * its layout through layoutUid.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import com.ixlebex.pgfoundation.FormLayoutActionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer

/**
 * Apart from the ids and the two type fields, every condition and effect detail may be null.
 */
data class FormLayoutActionModel(
    val uid: FormLayoutActionUid,
    val layoutUid: FormLayoutUid,
    val conditionType: FormLayoutActionConditionType,
    val conditionSchema: String?,
    val conditionToggleValue: FormPreconfiguredResponseAnswer?,
    val conditionChoiceValue: String?,
    val effectType: FormLayoutActionEffectType,
    val effectReferenceType: FormLayoutActionEffectReferenceType?,
    val effectIssueTypeId: String?,
)
