/*
 * Forwards each answer from the UI to the view model unchanged, wrapped in a
 * SetFormQuestionUserAnswer action.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel

class SetFormQuestionUserAnswerAction(
    private val viewModel: FormInstanceScreenViewModel
) : (FormQuestionAnswerModel) -> Unit {

    override operator fun invoke(it: FormQuestionAnswerModel) {
        viewModel.dispatch(FormInstanceScreenViewModel.Action.SetFormQuestionUserAnswer(it))
    }
}
