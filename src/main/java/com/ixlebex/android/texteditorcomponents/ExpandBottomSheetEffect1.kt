/*
 * Suspending effect that hides the software keyboard, expands the bottom sheet, and then clears
 * the pending action on the rich text state.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.ixlebex.android.texteditorcomponents.state.RichTextState

internal suspend fun expandBottomSheetEffect1(
    keyboardController: SoftwareKeyboardController?,
    scaffoldState: BottomSheetScaffoldState,
    state: RichTextState
) {
    keyboardController?.hide()
    // expand() suspends until the sheet animation ends, so removeAction runs only after the sheet
    // opens, and it is not reached if the expansion is cancelled.
    scaffoldState.bottomSheetState.expand()
    state.removeAction()
}
