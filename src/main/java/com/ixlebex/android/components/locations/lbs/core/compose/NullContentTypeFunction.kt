package com.ixlebex.android.components.locations.lbs.core.compose

/**
 * Function that returns null for every item
 */
object NullContentTypeFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // item is ignored, so every item shares the same null content type.
        return null
    }
}
