/*
 * Converts a table data row for display, keeping its identifier and mapping every cell in the same
 * order.
 */
@file:JvmName("FormTableDataRowDisplayModelKt")

package com.ixlebex.android.forms.domain.models.tables

import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataRowModel

fun FormTableDataRowModel.toDisplayModel(): FormTableDataRowDisplayModel = FormTableDataRowDisplayModel(
    rowUid = rowUid,
    cells = cells.map { it.toDisplayModel() }
)
