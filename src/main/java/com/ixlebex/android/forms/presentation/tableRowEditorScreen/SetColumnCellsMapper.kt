/*
 * Wraps each emitted list of column/cell pairs, unchanged and in the same order, in a
 * SetColumnCells action. An empty list still yields an action holding an empty list.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.Action
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataCellModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataColumnModel

internal object SetColumnCellsMapper :
    (List<Pair<FormTableDataColumnModel, FormTableDataCellModel>>) -> Action {
    override fun invoke(it: List<Pair<FormTableDataColumnModel, FormTableDataCellModel>>) =
        Action.SetColumnCells(it)
}
