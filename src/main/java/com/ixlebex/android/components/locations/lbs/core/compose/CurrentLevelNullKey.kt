package com.ixlebex.android.components.locations.lbs.core.compose

// Default function that gives no value for any item.
@Suppress("UNCHECKED_CAST")
object CurrentLevelNullKey: (Any) -> Nothing? {
    /**
     * Ignores the item and always returns null.
     */
    override operator fun invoke(item: Any): Nothing? {
        return null
    }
}
