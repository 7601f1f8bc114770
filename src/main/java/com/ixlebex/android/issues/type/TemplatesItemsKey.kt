/*
 * Turns a lazy-list index into an item key by applying key to items[index]; an index outside items
 * throws.
 */
package com.ixlebex.android.issues.type

class TemplatesItemsKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
