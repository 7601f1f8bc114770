/*
 * Turns a table-section loading effect into an action by querying the processor's table data
 * repository with the instance, layout and section item uids. The lookup runs synchronously, and
 * the returned tables are wrapped in a set-tables action.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

internal class FormTableSectionItemsHandler(private val processor: FormInstanceScreenProcessor) :
    (FormInstanceScreenViewModel.Effect.LoadFormTableSectionItems) -> FormInstanceScreenViewModel.Action {
    override fun invoke(effect: FormInstanceScreenViewModel.Effect.LoadFormTableSectionItems): FormInstanceScreenViewModel.Action {
        return FormInstanceScreenViewModel.Action.SetFormSectionItemTables(
            processor.formTableDataRepository.getTablesWithData(
                effect.formInstanceUid,
                effect.formLayoutUid,
                effect.formLayoutSectionItemUids
            )
        )
    }
}
