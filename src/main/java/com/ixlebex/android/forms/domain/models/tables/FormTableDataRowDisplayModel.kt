/*
 * Pairs a table row's identifier with the display models of its cells, kept in order.
 */
package com.ixlebex.android.forms.domain.models.tables

import com.ixlebex.pgfoundation.FormTableRowUid

data class FormTableDataRowDisplayModel(
    val rowUid: FormTableRowUid,
    val cells: List<FormTableDataCellDisplayModel>,
)
