/*
 * Adapts a two-argument key function to an index-only one by fetching the item at that index.
 */
package com.ixlebex.android.acc.submittals.details

class FinalResponseItemsKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
