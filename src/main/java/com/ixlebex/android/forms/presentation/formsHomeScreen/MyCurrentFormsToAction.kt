/*
 * Converts form instance items into display models and wraps them in an
 * UpdateAtAGlanceMyCurrentForms action.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.common.toDisplayModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceItemModel

internal object MyCurrentFormsToAction: (List<FormInstanceItemModel>) -> FormsHomeScreenViewModel.Action {
    /**
     * The mapping keeps the list's order and size; an empty list yields an action with an empty
     * list.
     */
    override fun invoke(formInstances: List<FormInstanceItemModel>): FormsHomeScreenViewModel.Action {
        return FormsHomeScreenViewModel.Action.UpdateAtAGlanceMyCurrentForms(
            formInstances.map { it.toDisplayModel() }
        )
    }
}
