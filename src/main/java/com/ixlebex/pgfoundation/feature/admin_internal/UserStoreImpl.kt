/*
 * Serves the user list from the repository's users() query through ListStore, passing the
 * background dispatcher and throttleMillis (3000 by default). It adds a lookup of the current user
 * and a direct query filtered by status.
 */
package com.ixlebex.pgfoundation.feature.admin_internal

import com.ixlebex.pgfoundation.domain.models.user.DefaultUserStatuses
import com.ixlebex.pgfoundation.domain_internal.ListStore
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.admin.UserStore
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Store of [UserModel]
 */
class UserStoreImpl(
    private val userRepository: UserRepository,
    private val currentUserStore: CurrentUserStore,
    bgDispatcher: CoroutineDispatcher,
    throttleMillis: Long = 3000L,
) : ListStore<UserModel>(userRepository.users(), bgDispatcher, throttleMillis), UserStore {

    override fun users(): List<UserModel> = get()

    /**
     * Matches on uidString instead of on the uid objects, and calls currentUserStore once for each
     * element checked.
     */
    override fun currentUser(): UserModel? {
        return users().find {
            it.uid.uidString == currentUserStore.currentUser()?.uid?.uidString
        }
    }

    /**
     * Skips the stored list and queries the repository directly with every status taken from the
     * argument.
     */
    override fun allUsers(statuses: DefaultUserStatuses): List<UserModel> {
        return userRepository.users(statuses.allStatuses).list()
    }
}
