/*
 * Loads the row editor's starting data in one synchronous call: the section label, the row record
 * and the row's column/cell pairs. All three are keyed by uids from the LoadInitialData effect,
 * and they are combined into a single SetInitialValues action.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.Action
import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.Effect
import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.TableRowEditorProcessor

internal class LoadInitialDataAction(
    private val processor: TableRowEditorProcessor
) : (Effect.LoadInitialData) -> Action {
    override fun invoke(effect: Effect.LoadInitialData): Action {
        val label = processor.formLayoutSectionItemRepository
            .getSectionLabelBySectionItemUid(effect.formLayoutSectionItemUid)
            .single()
        val rowData = processor.formTableRowRepository
            .getByRowUid(effect.formTableRowUid)
            .single()
        // Takes one snapshot of the same query that ObserveFormTableRowValuesSource turns into a
        // stream.
        val cellsWithColumns = processor.formTableDataRepository
            .getRowWithData(
                effect.formTableRowUid,
                effect.formLayoutUid,
                effect.formLayoutSectionItemUid
            )
            .list()
        return Action.SetInitialValues(rowData, cellsWithColumns, label)
    }
}
