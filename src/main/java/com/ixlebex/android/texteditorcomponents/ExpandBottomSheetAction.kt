/*
 * Suspending callback that expands the bottom sheet of the given scaffold state.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

class ExpandBottomSheetAction(
    private val scaffoldState: BottomSheetScaffoldState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope argument is ignored; the call suspends until expand returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = scaffoldState.bottomSheetState.expand()
}
