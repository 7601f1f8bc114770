/*
 * Maps each user's id to its display name from UserUtils; when ids repeat, the last user's name is
 * kept.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.core.util.UserUtils
import com.ixlebex.android.dmodel.User

object UserDisplayNameMap : Function1<List<User>, Map<String, String>> {
    override fun invoke(user: List<User>): Map<String, String> {
        return user.associate { it.userId to UserUtils.NameDisplay.getDisplayName(it) }
    }
}
