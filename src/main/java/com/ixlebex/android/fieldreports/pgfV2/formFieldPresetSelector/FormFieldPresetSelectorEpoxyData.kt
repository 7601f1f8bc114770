/*
 * Snapshot the controller renders: presets, selected key, header text and optional entry section.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

data class FormFieldPresetSelectorEpoxyData (
    val presetMap: Map<String, FormFieldPreset>,
    val selectedKey: String? = null,
    val listHeaderText: String? = null,
    val userEntryData: FormFieldPresetSelectoryUserEntryEpoxyData? = null
)
