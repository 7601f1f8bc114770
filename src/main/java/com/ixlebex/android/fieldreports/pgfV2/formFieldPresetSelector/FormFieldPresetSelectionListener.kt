/*
 * Callback contract for preset row taps and free-text entry edits.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

interface FormFieldPresetSelectionListener {

    fun presetOnClicked(key: String, value: String)

    fun userEntryTextChanged(text: String)

}
