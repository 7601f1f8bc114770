package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionWithIssueTypeNameModel
import kotlinx.collections.immutable.toImmutableMap

/**
 * Creates a Display Model for a layout actions that describes IF a action on a question should
 * be added, and WHAT type of reference should be required or prohibited by a certain answer
 * on that question.
 *
 * @return A display model which can be queried to get information about layout actions on a question.
 */
fun List<FormLayoutActionWithIssueTypeNameModel>.toFormLayoutReferenceActionDisplayModel():
        FormLayoutReferenceActionDisplayModel {
    // Linked maps keep the order in which each condition value first appears.
    val mapOfPreconfiguredReferenceAction = linkedMapOf<FormPreconfiguredResponseAnswer, FormLayoutReferenceActionEffectDisplayModel>()
    val mapOfSingleSelectReferenceAction = linkedMapOf<String, FormLayoutReferenceActionEffectDisplayModel>()

    // One action fills both maps if it has both a toggle value and a choice value. A later action
    // with the same condition value replaces the earlier effect but keeps the earlier position.
    forEach { layoutAction ->
        layoutAction.conditionToggleValue?.let { toggleValue ->
            mapOfPreconfiguredReferenceAction[toggleValue] = FormLayoutReferenceActionEffectDisplayModel(
                layoutAction.effectType,
                layoutAction.effectReferenceType,
                layoutAction.effectIssueTypeId?.let { GGIssueTypeUid(it) },
                layoutAction.effectIssueTypeName
            )
        }
        // A choice value on its own, with no toggle value, fills only the single select map.
        layoutAction.conditionChoiceValue?.let { choiceValue ->
            mapOfSingleSelectReferenceAction[choiceValue] = FormLayoutReferenceActionEffectDisplayModel(
                layoutAction.effectType,
                layoutAction.effectReferenceType,
                layoutAction.effectIssueTypeId?.let { GGIssueTypeUid(it) },
                layoutAction.effectIssueTypeName
            )
        }
    }

    return FormLayoutReferenceActionDisplayModel(
        mapOfPreconfiguredReferenceAction.toImmutableMap(),
        mapOfSingleSelectReferenceAction.toImmutableMap()
    )
}
