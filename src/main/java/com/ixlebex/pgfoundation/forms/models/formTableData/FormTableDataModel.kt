/*
 * Groups a table's column definitions and rows under the layout section item and form field that
 * own them.
 */
package com.ixlebex.pgfoundation.forms.models.formTableData

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid

data class FormTableDataModel(
        val formLayoutSectionItemUid: FormLayoutSectionItemUid,
        val formFieldUid: FormFieldUid,
        val columns: List<FormTableDataColumnModel>,
        val rows: List<FormTableDataRowModel>
)
