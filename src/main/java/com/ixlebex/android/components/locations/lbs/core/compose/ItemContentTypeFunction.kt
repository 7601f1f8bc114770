package com.ixlebex.android.components.locations.lbs.core.compose

/**
 * Maps an index of [items] to the content type of the item at that index
 *
 * @param contentType Function providing the content type for an item
 * @param items the list the index refers to
 */
class ItemContentTypeFunction(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside 0 until items.size throws IndexOutOfBoundsException before contentType
        // is called.
        return contentType(items[index])
    }
}
