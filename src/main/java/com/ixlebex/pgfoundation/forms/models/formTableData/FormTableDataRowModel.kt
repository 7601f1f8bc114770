/*
 * Models one table row as its uid plus its list of cells.
 */
package com.ixlebex.pgfoundation.forms.models.formTableData

import com.ixlebex.pgfoundation.FormTableRowUid

data class FormTableDataRowModel(
    val rowUid: FormTableRowUid,
    val cells: List<FormTableDataCellModel>
) {
    /**
     * A row with no cells, or whose every cell reports empty, counts as empty.
     */
    val isEmpty: Boolean
        get() = when {
            cells.isEmpty() -> true
            else -> cells.all { it.isEmpty }
        }
}
