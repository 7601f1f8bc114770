package com.ixlebex.android.components.users

/** Lambda that delegates to `key(index, items[index])` for the second itemsIndexed block. */
class SearchUserListItemKeyLambda2(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<*>
) : Function1<Int, Any> {
    /**
     * An index outside items throws; key receives both index and item.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
