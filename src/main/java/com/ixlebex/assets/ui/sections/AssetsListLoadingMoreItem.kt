package com.ixlebex.assets.ui.sections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.components.assets.compose.LoadingMoreLoader

/**
 * Loader item for fetching more assets for the assets list
 *
 */
@Composable
fun LazyItemScope.AssetsListLoadingMoreItem() {
    // The LazyItemScope receiver means this can only be called inside a lazy list item.
    LoadingMoreLoader()
}
