package com.ixlebex.android.components.locations.lbs.core.compose

/**
 * Maps an index of [items] to the key of the item at that index
 *
 * @param key Function providing the key for an item
 * @param items the list the index refers to
 */
class ItemKeyFunction(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside 0 until items.size throws IndexOutOfBoundsException before key is
        // called.
        return key(items[index])
    }
}
