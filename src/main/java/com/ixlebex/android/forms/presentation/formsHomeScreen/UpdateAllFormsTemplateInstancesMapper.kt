/*
 * Wraps a list of display rows, unchanged, in an UpdateAllFormsTemplateInstances action. As an
 * object, it is one stateless instance shared by every call.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel

internal object UpdateAllFormsTemplateInstancesMapper : (
    List<FormListItemDisplayModel>
) -> FormsHomeScreenViewModel.Action {
    override fun invoke(
        displayModelList: List<FormListItemDisplayModel>
    ): FormsHomeScreenViewModel.Action =
        FormsHomeScreenViewModel.Action.UpdateAllFormsTemplateInstances(
            templateInstances = displayModelList
        )
}
