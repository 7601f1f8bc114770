/*
 * Maps a list position to a key by passing the position and the item at it to the supplied
 * function.
 */
package com.ixlebex.android.acc.submittals.log

/**
  Key lookup for a LazyListScope.items() call
 */
internal class ItemKeyLookup(private val key: (Int, Any?) -> Any?, private val items: List<*>):
    (Int) -> Any? {
    override fun invoke(position: Int): Any? {
        val value = items[position]
        return key(position, value)
    }
}
