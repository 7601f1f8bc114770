/*
 * Wraps a template folder display model in an UpdateAllForms action, unchanged.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.allforms.FormsTemplateFolderItemDisplayModel

internal object UpdateAllFormsMapper: (FormsTemplateFolderItemDisplayModel) -> FormsHomeScreenViewModel.Action {
    override fun invoke(templates: FormsTemplateFolderItemDisplayModel): FormsHomeScreenViewModel.Action {
        return FormsHomeScreenViewModel.Action.UpdateAllForms(templates)
    }
}
