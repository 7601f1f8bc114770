/*
 * Maps a list index to a lazy-list key by applying key to the item at that index.
 */
package com.ixlebex.android.features.more

internal class IxlebexMoreScreenKey(
    private val key: (Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
