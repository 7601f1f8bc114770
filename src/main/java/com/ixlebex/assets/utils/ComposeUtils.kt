/*
 * Supplies project flags, asset labels and statistics dimensions picked from the screen width to
 * Compose content through composition locals. The ComposeView extension wraps its content in the
 * same providers, so content set either way sees identical values.
 */
package com.ixlebex.assets.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import com.ixlebex.android.components.assets.compose.AssetsLabels
import com.ixlebex.android.components.assets.compose.LocalAssetStrings
import com.ixlebex.android.domain.flags.ProjectFlags

/**
 * This has no default value, so any read outside WithProjectFlags fails with an error right away.
 */
val LocalProjectFlags = staticCompositionLocalOf<ProjectFlags> {
    error("No ProjectFlags provided")
}

val LocalStatisticsDimens = staticCompositionLocalOf<StatisticsDimens> {
    error("No StatisticsDimens provided")
}

fun ComposeView.setContentWithProjectFlags(
    flags: ProjectFlags,
    labels: AssetsLabels = AssetsLabels.AssetsOnlyLabels(),
    content: @Composable () -> Unit,
) = setContent {
    WithProjectFlags(flags, labels, content)
}

@Composable
fun WithProjectFlags(
    flags: ProjectFlags,
    labels: AssetsLabels = AssetsLabels.AssetsOnlyLabels(),
    content: @Composable () -> Unit,
) {
    // The dimensions come from the current screen width in dp: 800 gives NormalTablet and 1200
    // gives LargeTablet. Because these locals are static, a new value recomposes the whole
    // content.
    CompositionLocalProvider(
        LocalProjectFlags provides flags,
        LocalStatisticsDimens provides getDimensForWidth(LocalConfiguration.current.screenWidthDp),
        LocalAssetStrings provides labels,
    ) {
        content()
    }
}
