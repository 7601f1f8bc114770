/*
 * Declares one lookup of the current user's model, returned as a OneQuery.
 */
package com.ixlebex.pgfoundation.feature.admin.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel

interface CurrentUserRepository {
    fun currentUser(): OneQuery<CurrentUserModel>
}
