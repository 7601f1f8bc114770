/*
 * Turns a list of viewable form template UIDs into the action that updates the view model's list,
 * so it can be used as a stream mapping step.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.FormTemplateUid

internal object FormTemplateUidsToAction : (List<FormTemplateUid>) -> FormsHomeScreenViewModel.Action {

    override fun invoke(listFormTemplateUid: List<FormTemplateUid>): FormsHomeScreenViewModel.Action {
        return FormsHomeScreenViewModel.Action.UpdateListOfViewableFormTemplateUid(listFormTemplateUid)
    }
}
