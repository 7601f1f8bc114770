/*
 * Unwraps an Optional group-user view, returning its item when present and otherwise throwing a
 * NoSuchElementException that names the user uid.
 */
package com.ixlebex.android.dmodel.dao

import com.ixlebex.android.dmodel.groups.GroupUsersView
import com.ixlebex.pgfoundation.utility.Optional

class GroupUserLookup(private val userUid: String) : (Optional<GroupUsersView>) -> GroupUsersView {
    override fun invoke(it: Optional<GroupUsersView>): GroupUsersView {
        return when (it) {
            is Optional.Some -> it.item
            Optional.None -> throw NoSuchElementException("User model [uid=$userUid] doesn't exist in the database")
        }
    }
}
