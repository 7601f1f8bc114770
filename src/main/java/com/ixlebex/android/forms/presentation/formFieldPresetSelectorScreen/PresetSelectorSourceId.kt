package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier

/**
 * Identifies which field the preset selector is currently being edited. Differentiates between
 * fields in the main form and individual cells inside a table
 */
sealed class PresetSelectorSourceId {
    /**
     * Nullable only because Unknown carries no field; FormField and TableRow always supply one.
     */
    abstract val formFieldUid: FormFieldUid?

    data class FormField(
        override val formFieldUid: FormFieldUid
    ) : PresetSelectorSourceId()

    /**
     * A cell is located by field, row and column together.
     */
    data class TableRow(
        override val formFieldUid: FormFieldUid,
        val rowUid: FormTableRowUid,
        val formTableColumnIdentifier: FormTableColumnIdentifier
    ) : PresetSelectorSourceId()

    data object Unknown : PresetSelectorSourceId() {
        override val formFieldUid: FormFieldUid? = null
    }
}
