/*
 * Reads the current AssetsLabels from the composition inside composables.
 */
package com.ixlebex.android.components.assets.compose

import androidx.compose.runtime.Composable

object AssetsLabelsProvider {

    val labels: AssetsLabels
        @Composable
        get() = LocalAssetStrings.current
}
