/*
 * Strings for the user-entry header and field; a null error means none is shown.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

data class FormFieldPresetSelectoryUserEntryEpoxyData (
    val headerText: String,
    val titleText: String,
    val errorText: String?,
    val hintText: String,
    val value: String?
)
