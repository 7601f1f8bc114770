/*
 * Turns the row's column/cell query into an RxJava stream, so the editor can keep receiving the
 * row's values after the one-time initial load. The effect supplies the row, layout and section
 * item uids. The repository query goes through flowList into a coroutine flow of lists, then
 * asObservable bridges that flow to an ObservableSource. The emitted list type matches the input
 * of SetColumnCellsMapper.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.Effect
import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.TableRowEditorProcessor
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataCellModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataColumnModel
import io.reactivex.ObservableSource
import kotlinx.coroutines.rx2.asObservable

internal class ObserveFormTableRowValuesSource(
    private val processor: TableRowEditorProcessor
) : (Effect.ObserveFormTableRowValues) -> ObservableSource<out List<Pair<FormTableDataColumnModel, FormTableDataCellModel>>> {
    override fun invoke(it: Effect.ObserveFormTableRowValues): ObservableSource<out List<Pair<FormTableDataColumnModel, FormTableDataCellModel>>> {
        return processor.formTableDataRepository
            .getRowWithData(
                it.formTableRowUid,
                it.formLayoutUid,
                it.formLayoutSectionItemUid
            )
            .flowList()
            .asObservable()
    }
}
