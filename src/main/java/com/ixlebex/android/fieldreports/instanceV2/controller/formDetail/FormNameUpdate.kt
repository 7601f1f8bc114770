/*
 * Sets a FormDetailsNameViewModel's form name and then its editable flag from one SetFormName
 * action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class FormNameUpdate(
        private val setAction: SetAction
) : Function1<FormDetailsNameViewModel, Unit> {

    override fun invoke(it: FormDetailsNameViewModel) {
        it.setFormName((setAction as SetAction.SetFormName).formName)
        // setAction is already smart-cast by the line above.
        it.setIsEditable(setAction.isEditable)
    }
}
