package com.ixlebex.android.components.users

/** Lambda that delegates to `{ items[it]; null }` for the second itemsIndexed block. */
class SearchUserListItemTypeLambda2(
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is read, but the content type is always null
        items[index]
        // Null for every index keeps all rows in this block one content type.
        return null
    }
}
