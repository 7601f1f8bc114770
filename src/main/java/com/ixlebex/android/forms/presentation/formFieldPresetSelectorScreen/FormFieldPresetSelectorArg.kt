package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider

/**
 * Carries the inputs for opening the preset selector: the source id, an optional preset list or
 * table value provider, the current key or value, and optional label and notes.
 */
data class FormFieldPresetSelectorArg(
    val sourceId: PresetSelectorSourceId,
    val presets: List<String>?,
    val valueProvider: FormLayoutTableValueProvider?,
    val selectedKeyOrValue: String?,
    val label: String? = null,
    val notes: String? = null,
    val labelIResId: Int? = null
)
