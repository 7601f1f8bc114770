package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel

/**
 *
 * Creates a new lambda to pass into [items] scope
 *
 * Maps an index to the key produced for the item at that index.
 *
 */
internal class SearchUserListItemKey(
    private val key: (Int, UserModel.Build) -> Any,
    private val items: List<UserModel.Build>
) : Function1<Int, Any> {
    /**
     * The key function gets both the index and its item. An out-of-range index throws before the
     * key is built.
     */
    override fun invoke(it: Int): Any = key(it, items[it])
}
