/*
 * Requests item tables for the given section items by dispatching the whole map to the screen view
 * model; its keys and values are the reverse of QuestionValuesPageHandler's map.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid

internal class SectionItemTablesHandler(
    private val viewModel: FormInstanceScreenViewModel
) : (Map<FormLayoutSectionItemUid, FormFieldUid>) -> Unit {
    override fun invoke(questionItemTablesNeeded: Map<FormLayoutSectionItemUid, FormFieldUid>) {
        viewModel.dispatch(
            FormInstanceScreenViewModel.Action.GetFormSectionItemTables(
                questionItemTablesNeeded
            )
        )
    }
}
