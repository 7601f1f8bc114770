/*
 * Events about references: either a new count for a schema along with its item-level reference
 * data, or a request to show the required-reference dialog with its data.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.fieldreports.pgf.RequiredReference
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelReferenceData

sealed class ReferenceUpdates {
    data class ReferenceCountUpdate(val schema: String, val itemLevelReferenceData: ItemLevelReferenceData) : ReferenceUpdates()
    data class ShowRequiredReference(val dialogData: RequiredReference.RequiredReferenceDialogData) : ReferenceUpdates()
}
