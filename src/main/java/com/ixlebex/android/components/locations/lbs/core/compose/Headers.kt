package com.ixlebex.android.components.locations.lbs.core.compose

/**
 * OPEN_SEARCH_HEIGHT is a plain Int with no unit, so callers must apply one.
 */
internal object Headers {
    internal const val OPEN_SEARCH_HEIGHT = 72
}
