/*
 * Wraps a list of form references gathered with asset categories in the same SetReferenceList
 * action that GatherFormsToAction produces.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.Action
import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.Action.SetReferenceList

internal object GatherFormsWithAssetCategoriesToAction :
    (List<CheckableFormReferenceViewModel>) -> Action {
    override fun invoke(referenceList: List<CheckableFormReferenceViewModel>): Action =
        SetReferenceList(referenceList)
}
