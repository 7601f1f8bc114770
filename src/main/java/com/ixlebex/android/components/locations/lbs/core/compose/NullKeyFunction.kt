package com.ixlebex.android.components.locations.lbs.core.compose

/**
 * Function that returns null for every item
 */
object NullKeyFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // item is ignored, so every item, including null, maps to null.
        return null
    }
}
