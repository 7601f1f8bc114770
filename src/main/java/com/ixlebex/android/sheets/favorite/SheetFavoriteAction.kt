/*
 * Defines the user action that asks to flip the current sheet's favorite flag.
 */
package com.ixlebex.android.sheets.favorite

import com.ixlebex.android.sheets.SheetViewerAction

sealed class SheetFavoriteAction: SheetViewerAction {

    class ToggleFavorite(val collectionName: String = ""): SheetFavoriteAction()
}
