/*
 * Loads the form templates and the form instances named by the effect's uid lists and returns both
 * in one UpdateFormListItems action. The template query runs first and the instance query second,
 * and both finish before the action is built.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

internal class LoadFormListDisplayDataAction(
    private val processor: FormsHomeScreenProcessor
) : (FormsHomeScreenViewModel.Effect.LoadFormListDisplayData) -> FormsHomeScreenViewModel.Action {
    override fun invoke(
        effect: FormsHomeScreenViewModel.Effect.LoadFormListDisplayData
    ): FormsHomeScreenViewModel.Action {
        val listFormTemplateModel = processor.formTemplateRepository
            .getFormTemplatesByFormTemplateUids(effect.listFormTemplateUid)
            .list()
        val listFormInstanceModel = processor.formInstanceRepository
            .getFormInstancesByFormInstanceUids(effect.listFormInstanceUid)
            .list()
        return FormsHomeScreenViewModel.Action.UpdateFormListItems(
            listFormTemplateModel,
            listFormInstanceModel
        )
    }
}
