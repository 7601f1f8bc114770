package com.ixlebex.android.components.users

/** Lambda that delegates to `key(index, items[index])`. */
class SearchUserListItemKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<*>
) : Function1<Int, Any> {
    /**
     * An index outside items makes the lookup throw IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
