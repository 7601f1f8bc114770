/*
 * Holds everything an editable table column needs to render: sort order, presets, value source,
 * format, and both raw and resource-based texts, with composable getters choosing which text to
 * show.
 */
package com.ixlebex.android.forms.domain.models.tables

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

data class FormTableDataColumnEditableDisplayModel(
    val sortIndex: Int,
    val presets: List<String>?,
    val prominence: FormLayoutTableProminence?,
    val valueName: FormTableColumnIdentifier,
    val valuesProvider: FormLayoutTableValueProvider?,
    val label: String?,
    @StringRes val labelResId: Int?,
    val placeholderLabel: String?,
    @StringRes val placeholderLabelResId: Int?,
    val format: FormLayoutTableFormat?
) {
    // Prefers the localized resource and falls back to the raw label.
    @Composable
    fun getLabel(): String? = labelResId?.let { stringResource(it) } ?: label

    @Composable
    fun getPlaceholderLabel(): String? = placeholderLabelResId?.let { stringResource(it) } ?: placeholderLabel
}
