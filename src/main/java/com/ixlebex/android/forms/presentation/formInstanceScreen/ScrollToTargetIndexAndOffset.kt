package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.lazy.LazyListState

/**
 * Jumps straight to the stored item index and pixel offset, with no animation.
 */
internal suspend fun scrollToTargetIndexAndOffset(
    state: FormInstanceScreenNativeState,
    listState: LazyListState,
) {
    val (targetIndex, offset) = state.scrollTargetIndexAndOffset
    // A negative index means there is no scroll target
    if (targetIndex >= 0) {
        listState.scrollToItem(targetIndex, offset)
    }
}
