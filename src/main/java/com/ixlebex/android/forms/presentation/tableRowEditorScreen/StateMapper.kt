/*
 * Converts editor state into screen render data. NotInitialized and Finished map to their matching
 * RenderData objects. DataLoaded copies the form field uid, row uid and label, and converts the
 * column/cell pairs.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import com.ixlebex.android.forms.domain.models.tables.toDisplayModel
import com.ixlebex.android.forms.domain.models.tables.toEditableDisplayModel
import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.RenderData
import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.State
import kotlinx.collections.immutable.toImmutableList

internal object StateMapper : (State) -> RenderData {
    override fun invoke(state: State): RenderData {
        return when (state) {
            is State.NotInitialized -> RenderData.NotInitialized
            is State.DataLoaded -> RenderData.DataLoaded(
                state.formTableRowModel.formFieldUid,
                state.formTableRowUid,
                state.columnCells
                    .map { (column, cell) -> column.toEditableDisplayModel() to cell.toDisplayModel() }
                    .toImmutableList(),
                state.labelLocalizable
            )
            is State.Finished -> RenderData.Finished
        }
    }
}
