/*
 * Suspends while the list scrolls by a pixel offset, and the consumed amount is discarded.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollListBy(listState: LazyListState, scrollOffset: Float) {
    listState.scrollBy(scrollOffset)
}
