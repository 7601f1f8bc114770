/*
 * Wraps the form section list in a SetFormSections action, unchanged and in order, including an
 * empty list.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.forms.models.FormSectionScopedModel

internal object FormSectionsToSetAction : (List<FormSectionScopedModel>) -> FormInstanceScreenViewModel.Action {
    override fun invoke(formSections: List<FormSectionScopedModel>) =
        FormInstanceScreenViewModel.Action.SetFormSections(formSections)
}
