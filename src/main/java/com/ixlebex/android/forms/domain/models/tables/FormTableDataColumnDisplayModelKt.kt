/*
 * Maps data-table and layout-table columns onto one display model; a present i18n key becomes a
 * resource id through LabelLocalizer, otherwise labelResId stays null.
 */
package com.ixlebex.android.forms.domain.models.tables

import com.ixlebex.android.forms.ui.localization.LabelLocalizer
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataColumnModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableColumnModel

fun FormTableDataColumnModel.toDisplayModel(): FormTableDataColumnDisplayModel {
    return FormTableDataColumnDisplayModel(
        sortIndex = sortIndex,
        prominence = prominence,
        label = label,
        labelResId = labelI18n?.let { LabelLocalizer.getLabelResId(it) },
        calcValue = calcValue,
        format = format
    )
}

/**
 * A null sortIndex becomes 0, so such a column sorts level with index 0 and before index 1;
 * calcValue is always null here.
 */
fun FormLayoutTableColumnModel.toDisplayModel(): FormTableDataColumnDisplayModel {
    return FormTableDataColumnDisplayModel(
        sortIndex = sortIndex ?: 0,
        prominence = prominence,
        label = label,
        labelResId = labelI18n?.let { LabelLocalizer.getLabelResId(it) },
        calcValue = null,
        format = format
    )
}
