/*
 * Builds the editable column model from a data-table column, copying fields as they are and
 * resolving each i18n key, label and placeholder separately, to a resource id only when the key is
 * present.
 */
package com.ixlebex.android.forms.domain.models.tables

import com.ixlebex.android.forms.ui.localization.LabelLocalizer
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataColumnModel

fun FormTableDataColumnModel.toEditableDisplayModel(): FormTableDataColumnEditableDisplayModel {
    return FormTableDataColumnEditableDisplayModel(
        sortIndex = sortIndex,
        presets = presets,
        prominence = prominence,
        valueName = valueName,
        valuesProvider = valuesProvider,
        label = label,
        labelResId = labelI18n?.let { LabelLocalizer.getLabelResId(it) },
        placeholderLabel = placeholderLabel,
        placeholderLabelResId = placeholderLabelI18n?.let { LabelLocalizer.getLabelResId(it) },
        format = format
    )
}
