package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel

/**
 *
 * Creates a new lambda to pass into [items] scope
 *
 * Every item has the same (null) content type.
 *
 */

internal class SearchUserListItemContentType(
    private val items: List<UserModel.Build>
) : Function1<Int, Any?> {
    /**
     * The item is still read, so a bad index throws here just as it does for the key.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
