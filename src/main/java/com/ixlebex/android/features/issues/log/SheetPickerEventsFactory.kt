/*
 * Creates a new SheetsPickerDialogEvents instance on every call.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.components.sheets.SheetsPickerDialogEvents

internal object SheetPickerEventsFactory : () -> SheetsPickerDialogEvents {
    override fun invoke() = SheetsPickerDialogEvents()
}
