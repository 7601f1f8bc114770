/*
 * Backs CurrentUserStore with an ItemStore built from the repository's currentUser() source and
 * the IO dispatcher. The nullable read comes straight from the store, and the required read turns
 * null into an exception.
 */
package com.ixlebex.pgfoundation.feature.admin_internal

import com.ixlebex.pgfoundation.domain_internal.ItemStore
import com.ixlebex.pgfoundation.feature.admin.CurrentUserDoesNotExistException
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import kotlinx.coroutines.CoroutineDispatcher

internal class CurrentUserStoreImpl(
    currentUserRepository: CurrentUserRepository,
    ioDispatcher: CoroutineDispatcher,
) : ItemStore<CurrentUserModel>(
    currentUserRepository.currentUser(),
    ioDispatcher
),
    CurrentUserStore {
    override fun currentUser(): CurrentUserModel? = get()

    /**
     * Callers that cannot go on without a user get CurrentUserDoesNotExistException whenever the
     * store holds null.
     */
    @Throws(CurrentUserDoesNotExistException::class)
    override fun requireCurrentUser(): CurrentUserModel = currentUser()
        ?: throw CurrentUserDoesNotExistException()
}
