/*
 * Pending users are shown as invited; every other user status maps to normal.
 */
package com.ixlebex.android.memberpicker.model

import com.ixlebex.pgfoundation.domain.models.user.UserStatus

fun UserStatus.toMemberStatus(): MemberStatus {

    return when(this) {
        UserStatus.ACTIVE -> MemberStatus.NORMAL
        UserStatus.PENDING -> MemberStatus.INVITED
        else -> MemberStatus.NORMAL
    }
}
