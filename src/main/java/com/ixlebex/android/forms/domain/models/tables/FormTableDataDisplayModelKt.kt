/*
 * Converts a table data model to its display form, keying columns by valueName and mapping each
 * row with its own converter.
 */
package com.ixlebex.android.forms.domain.models.tables

import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

fun FormTableDataModel.toDisplayModel(): FormTableDataDisplayModel =
    FormTableDataDisplayModel(
        formLayoutSectionItemUid = formLayoutSectionItemUid,
        formFieldUid = formFieldUid,
        columns = columns.associate {
            // If two columns share a valueName, the later one replaces the earlier.
            it.valueName to it.toDisplayModel()
        }.toImmutableMap(),
        rows = rows.map { it.toDisplayModel() }.toImmutableList()
    )
