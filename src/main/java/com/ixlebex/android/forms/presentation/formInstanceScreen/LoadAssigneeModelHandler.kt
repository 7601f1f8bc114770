/*
 * Maps an assignee loading effect to an action carrying the display model that the processor
 * builds from the assignee's uid and type.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

internal class LoadAssigneeModelHandler(
    private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.LoadAssigneeModel) -> FormInstanceScreenViewModel.Action {
    override fun invoke(effect: FormInstanceScreenViewModel.Effect.LoadAssigneeModel): FormInstanceScreenViewModel.Action {
        // A null assignee uid skips the lookup and yields a null model.
        val displayModel = effect.assigneeUid?.let {
            processor.getAssigneeDisplayModel(it, effect.assigneeType)
        }
        return FormInstanceScreenViewModel.Action.SetAssigneeDisplayModel(displayModel)
    }
}
