package com.ixlebex.pgfoundation.feature.admin

import com.ixlebex.pgfoundation.domain.interfaces.Store
import com.ixlebex.pgfoundation.domain.models.user.DefaultUserStatuses
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

/**
 * The source of [UserModel] objects for an account
 *
 * Use [users] for synchronous retrieval
 */
public interface UserStore : Store<List<UserModel>> {
    /**
     * Takes no status filter; use allUsers to choose statuses. currentUser here is non-null,
     * unlike CurrentUserStore's.
     */
    public fun users(): List<UserModel>

    /**
     * Retrieve all users in the store for the given [statuses].
     */
    public fun allUsers(statuses: DefaultUserStatuses): List<UserModel>

    /**
     * Retrieve the [UserModel] representing the currently logged in user
     */
    public fun currentUser(): UserModel?
}
