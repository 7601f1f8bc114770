package com.ixlebex.android.components.users

/** Lambda that delegates to `{ items[it]; null }`. */
class SearchUserListItemTypeLambda(
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is read, but the content type is always null
        items[index]
        // One null type for every row lets all rows share reused compositions.
        return null
    }
}
