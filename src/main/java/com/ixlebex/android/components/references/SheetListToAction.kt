/*
 * Wraps a sheet list and its missing count in a SetSheets action, the last step of
 * FetchSheetsEffect's stream.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.sheets.model.SheetListAndMissingCount

internal object SheetListToAction : (SheetListAndMissingCount) -> ReferencesMobius.Action.SetSheets {
    override operator fun invoke(it:SheetListAndMissingCount): ReferencesMobius.Action.SetSheets {
        return ReferencesMobius.Action.SetSheets(it)
    }
}
