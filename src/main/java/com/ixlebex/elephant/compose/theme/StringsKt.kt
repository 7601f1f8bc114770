@file:JvmName("StringsKt")

package com.ixlebex.elephant.compose.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Provides the current [Strings]; reading it without a provider fails.
 */
val LocalStrings: ProvidableCompositionLocal<Strings> =
    staticCompositionLocalOf { error("No Strings provided") }
