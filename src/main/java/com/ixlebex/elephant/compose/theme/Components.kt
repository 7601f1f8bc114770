package com.ixlebex.elephant.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Read where no provider is set; changing the provided value recomposes the whole subtree.
 */
val LocalComponents = staticCompositionLocalOf { object : Components() {} }
