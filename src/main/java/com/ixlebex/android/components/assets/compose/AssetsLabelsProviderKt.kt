/*
 * Declares the composition local holding AssetsLabels. Without a provider it falls back to default
 * AssetsOnlyLabels.
 */
@file:JvmName("AssetsLabelsProviderKt")

package com.ixlebex.android.components.assets.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalAssetStrings: ProvidableCompositionLocal<AssetsLabels> =
    compositionLocalOf<AssetsLabels> { AssetsLabels.AssetsOnlyLabels() }
