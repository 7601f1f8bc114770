package com.ixlebex.android.components.locations.lbs.core.compose

/**
 * Function that returns null for every item
 */
object NullKeyFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // p1 is ignored, so every item, including null, maps to null.
        return null
    }
}
