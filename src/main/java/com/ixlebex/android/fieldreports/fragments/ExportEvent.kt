/*
 * Closed set of export sheet actions, each a stateless singleton object.
 */
package com.ixlebex.android.fieldreports.fragments

sealed class ExportEvent {
    object OnBottomSheetCopyClicked : ExportEvent()
    object OnBottomSheetExportClicked : ExportEvent()
    object OnDismiss : ExportEvent()
}
