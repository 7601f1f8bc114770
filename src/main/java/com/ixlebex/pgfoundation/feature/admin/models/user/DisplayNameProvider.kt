/*
 * Supplies a display name from the user's name, falling back to the email when the name is null,
 * the status is PENDING, or the name is "New Member".
 */
package com.ixlebex.pgfoundation.feature.admin.models.user

import com.ixlebex.pgfoundation.domain.models.user.UserStatus

interface DisplayNameProvider {
    val displayName: String?
        get() {
            val displayName = userName
            val validName = displayName != null &&
                    userStatus !== UserStatus.PENDING &&
                    displayName != "New Member"
            if (validName) {
                return displayName
            }

            return userEmail
        }

    val userEmail: String?
    val userName: String?
    val userStatus: UserStatus

}
