package com.ixlebex.android.acc.submittals.log

/**
  Utility class to make a LazyListScope.items() call
 */
internal class ItemTypeLookup(private val items: List<*>): (Int) -> Any? {
    override fun invoke(position: Int): Any? {
        // Returns null for every position, so all items share one content type.
        return when(items[position]) {
            else -> null
        }
    }
}
