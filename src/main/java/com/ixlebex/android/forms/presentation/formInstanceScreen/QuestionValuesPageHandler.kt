/*
 * Asks the screen view model to load question values for a page by dispatching the given map of
 * form field uids to section item uids unchanged.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid

internal class QuestionValuesPageHandler(
    private val viewModel: FormInstanceScreenViewModel
) : (Map<FormFieldUid, FormLayoutSectionItemUid>) -> Unit {
    override fun invoke(it: Map<FormFieldUid, FormLayoutSectionItemUid>) {
        viewModel.dispatch(FormInstanceScreenViewModel.Action.GetFormQuestionValuesPage(it))
    }
}
