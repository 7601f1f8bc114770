/*
 * Lets callers assign the listener that receives placement sheet events.
 */
package com.ixlebex.android.issues.details.dialogs

internal interface IssuePlacementAssociationBottomSheetDialogEvents {
    var bottomSheetDialogEvents: IssuePlacementDialogEvents
}
