@file:JvmName("IconsKt")

package com.ixlebex.elephant.compose.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reads with no provider get default Icons(); providing a new value recomposes the whole subtree.
 */
val LocalIcons: ProvidableCompositionLocal<Icons> =
    staticCompositionLocalOf { Icons() }
