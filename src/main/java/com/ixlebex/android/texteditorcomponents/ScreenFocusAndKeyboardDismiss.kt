/*
 * Suspending screen action that combines bottom sheet expansion with dropping input focus; the
 * scope argument is unused.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

// Expands the bottom sheet, then clears focus and hides the keyboard
class ScreenFocusAndKeyboardDismiss(
    private val scaffoldState: BottomSheetScaffoldState,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Expand suspends, so the next two steps run only after it returns; if it throws, neither
        // runs.
        scaffoldState.bottomSheetState.expand()
        focusManager.clearFocus()
        // A null controller skips hiding, so only focus is cleared.
        keyboardController?.hide()
    }
}
