/*
 * Shows the large toolbar for the progress screen, titled by the asset progress string, with an
 * empty search box below.
 */
package com.ixlebex.assets.ui.sections

import androidx.compose.runtime.Composable
import com.ixlebex.assets.R
import com.ixlebex.assets.ui.shared.LargeToolbar

/**
 * Toolbar for progress screen
 *
 */
@Composable
fun AssetsProgressToolbar() {
    // Back taps are ignored here, because the back listener is an empty lambda.
    LargeToolbar(
        title = R.string.asset_progress,
        backClickListener = { },
        searchArea = @Composable {
            AssetsSearchBoxEmpty()
        }
    )
}
