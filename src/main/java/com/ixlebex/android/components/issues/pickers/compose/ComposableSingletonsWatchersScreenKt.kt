/*
 * Holds one shared composable lambda that shows a full-width warning banner with an icon, which
 * the user cannot dismiss, and whose single line of text comes from the
 * watchers_maximum_limit_message string resource.
 */
package com.ixlebex.android.components.issues.pickers.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.ixlebex.alloy.compose.widget.banner.AlloyBanner
import com.ixlebex.alloy.compose.widget.banner.AlloyBannerColor
import com.ixlebex.android.components.R

object ComposableSingletonsWatchersScreenKt {
    /**
     * 2500 is passed as the string's format argument, so changing the figure shown means changing
     * this literal.
     */
    internal val lambda1: @Composable () -> Unit = {
        AlloyBanner.AlloyBannerSingleLineWithIcon(
            stringResource(R.string.watchers_maximum_limit_message, 2500),
            {},
            Modifier.fillMaxWidth(),
            colors = AlloyBannerColor.warning,
            isDismissible = false,
            showIcon = true,
        )
    }
}
