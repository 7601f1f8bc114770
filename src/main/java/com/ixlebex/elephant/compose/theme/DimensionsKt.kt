@file:JvmName("DimensionsKt")

package com.ixlebex.elephant.compose.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reads with no provider get default Dimensions(); providing a new value recomposes the whole
 * subtree.
 */
val LocalDimensions: ProvidableCompositionLocal<Dimensions> =
    staticCompositionLocalOf { Dimensions() }
