/*
 * Mutable beta sheet viewer state: whether it is opened and enabled.
 */
package com.ixlebex.android.domain.sheets

interface SheetViewerBetaState {
    var isBetaViewerSheetsOpened: Boolean
    var isBetaViewerSheetsEnabled: Boolean
}
