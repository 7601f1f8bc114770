/*
 * Bundles the outcome of a preset selection: its source id, a chosen key or typed value, label
 * text or string resource, and notes.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import androidx.annotation.StringRes

data class FormFieldPresetSelectorResult(
  val sourceId: PresetSelectorSourceId,
  val selectedKey: String?,
  val userEnteredValue: String? = null,
  val label: String?,
  val notes: String?,
  @StringRes val labelIResId: Int? = null
)
