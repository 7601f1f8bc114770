/*
 * Carries a table's rendered state: which layout section item and form field it belongs to, its
 * columns keyed by identifier, and its rows in order.
 */
package com.ixlebex.android.forms.domain.models.tables

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

data class FormTableDataDisplayModel(
    val formLayoutSectionItemUid: FormLayoutSectionItemUid,
    val formFieldUid: FormFieldUid,
    val columns: ImmutableMap<FormTableColumnIdentifier, FormTableDataColumnDisplayModel>,
    val rows: ImmutableList<FormTableDataRowDisplayModel>,
) {
    /**
     * Re-sorted on every read; equal sortIndex values keep the map's iteration order, so indexes
     * 2, 0, 1 give the order 0, 1, 2.
     */
    val sortedColumns: List<FormTableDataColumnDisplayModel>
        get() = columns.values.sortedBy { it.sortIndex }
}
