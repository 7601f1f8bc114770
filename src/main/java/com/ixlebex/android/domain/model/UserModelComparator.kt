/*
 * Orders UserModel values with nulls first: identical references, including two nulls, compare
 * equal, and otherwise UserModel's own ordering decides.
 */
package com.ixlebex.android.domain.model

import java.util.Comparator

class UserModelComparator : Comparator<UserModel> {
    override fun compare(user: UserModel?, otherUser: UserModel?): Int {
        return when {
            user === otherUser -> 0
            user == null -> -1
            otherUser == null -> 1
            else -> user.compareTo(otherUser)
        }
    }
}
