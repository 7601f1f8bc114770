/*
 * Pairs template and instance filterables into a single UpdateFilterables action, serving as the
 * BiFunction for the combined filterable searches.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.forms.models.FormInstanceFilterableModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateFilterableModel

internal object FilterablesCombiner: (
    List<FormTemplateFilterableModel>,
    List<FormInstanceFilterableModel>
) -> FormsHomeScreenViewModel.Action.UpdateFilterables {

    /**
     * Both lists are passed through unchanged and in their given order; nothing is merged or
     * deduplicated.
     */
    override
    fun invoke(formTemplates: List<FormTemplateFilterableModel>, formInstances: List<FormInstanceFilterableModel>):
        FormsHomeScreenViewModel.Action.UpdateFilterables {
        return FormsHomeScreenViewModel.Action.UpdateFilterables(formTemplates, formInstances)
    }
}
