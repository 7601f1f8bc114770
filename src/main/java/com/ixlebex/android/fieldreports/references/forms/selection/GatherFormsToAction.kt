/*
 * Wraps a gathered list of form references in a SetReferenceList action, passing the list through
 * unchanged, including when it is empty.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.Action
import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.Action.SetReferenceList

internal object GatherFormsToAction : (List<CheckableFormReferenceViewModel>) -> Action {
    override fun invoke(referenceList: List<CheckableFormReferenceViewModel>): Action =
        SetReferenceList(referenceList)
}
