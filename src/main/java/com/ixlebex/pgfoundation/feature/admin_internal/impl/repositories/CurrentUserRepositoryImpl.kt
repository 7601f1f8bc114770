package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUser
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUserQueries

/**
 * The signed-in user, kept as the single row of the global CurrentUser table. The current-user
 * sync (sync/CurrentUserResultManager) writes it through [upsert].
 *
 * Public because GlobalObjectRepositoryImpl exposes it through its public
 * `internalCurrentUserRepository`.
 */
class CurrentUserRepositoryImpl(
    private val queries: CurrentUserQueries,
) : BaseRepository<CurrentUser>(), CurrentUserRepository {

    /**
     * The generated queries object is itself a `Transacter`, so transactions run on the same
     * database as the queries.
     */
    override val transacter: Transacter = queries

    override fun upsert(item: CurrentUser) = queries.upsert(item)

    /** Reads the one stored row; callers use `single()` after the current-user sync has run. */
    override fun currentUser(): OneQuery<CurrentUserModel> =
        OneQuery(query = queries.getCurrentUser(::mapper))

    private fun mapper(
        uid: UserUid,
        email: String,
        name: String,
        firstName: String,
        lastName: String,
        autodeskId: OxygenUid,
        analyticsId: String,
        imageUrl: String?,
    ): CurrentUserModel = CurrentUserModel(
        uid = uid,
        email = email,
        name = name,
        firstName = firstName,
        lastName = lastName,
        autodeskId = autodeskId,
        analyticsId = analyticsId,
        imageUrl = imageUrl,
    )
}
