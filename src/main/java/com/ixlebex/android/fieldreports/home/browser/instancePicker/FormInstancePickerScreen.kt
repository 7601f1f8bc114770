/*
 * Holds the picker rows and whether the show-more-drafts footer is shown.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker

data class FormInstancePickerScreen(
    val pickerData: List<PickerData>,
    val isShowMoreDraftsVisible: Boolean
)
