/*
 * Turns a FormInstancePickerScreen into Epoxy models: one picker item per entry, keyed by its uid,
 * then an optional fixed-id "view more drafts" row, all sharing one click listener.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker

import com.airbnb.epoxy.TypedEpoxyController

private const val STABLE = "view more drafts"

class FormInstancePickerController(val clickListener: (String) -> Unit)
    : TypedEpoxyController<FormInstancePickerScreen>() {

    override fun buildModels(data: FormInstancePickerScreen) {

        data.pickerData.forEach { item ->
            pickerItem(item, clickListener) { id(item.uid) }
        }

        if (data.isShowMoreDraftsVisible) {
            viewMoreDrafts(clickListener) { id(STABLE) }
        }
    }
}
