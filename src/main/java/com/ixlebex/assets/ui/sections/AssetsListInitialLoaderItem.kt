package com.ixlebex.assets.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.android.components.assets.compose.InitialLoader

/**
 * Initial loader item for the assets list
 *
 * The item fills the parent's max height.
 *
 */
@Composable
fun LazyItemScope.AssetsListInitialLoaderItem() {
    // fillParentMaxHeight sizes the item to the lazy list's visible height, so the loader takes
    // the whole viewport. Top and Start keep it pinned at the top left rather than centred.
    Column(
        modifier = Modifier.fillParentMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        InitialLoader()
    }
}
