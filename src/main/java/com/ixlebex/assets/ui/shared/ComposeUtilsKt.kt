package com.ixlebex.assets.ui.shared

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems

/**
 * While the [LazyPagingItems] are still empty, a plain [LazyListState] is remembered with the
 * [LazyPagingItems] as key for [remember], so that it stays separate from the state used once
 * items are present. When items exist, the saveable [rememberLazyListState] is used.
 */
@Composable
fun <T : Any> LazyPagingItems<T>.rememberLazyListState(): LazyListState = run {
    // While empty, the state is not saved and is keyed to this items instance, so a new instance
    // starts fresh.
    if (itemCount == 0) {
        remember(this) {
            LazyListState()
        }
    } else {
        // Saveable state keeps the scroll position across recreation.
        androidx.compose.foundation.lazy.rememberLazyListState()
    }
}
