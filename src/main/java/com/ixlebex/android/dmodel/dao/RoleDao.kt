/*
 * Looks up a single Role by uid as a stream, turning the base class's optional result into either
 * the role itself or an error.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.Role
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Flowable

/**
 * Accessor for [Role].
 */
class RoleDao(
        liveQueryFactory: LiveQueryFactory,
        client: Client,
        dummyItem: Role = Role.EMPTY
) : BaseDao<Role>(liveQueryFactory, dummyItem, client) {

    fun fetchRole(roleUid: String): Flowable<Role> {
        val where = BasicSelection.`is`("uid", roleUid)
        return flowOfOptionalOne(streamProvider.fetchStreamOnSelection(where))
                .map {
                    // Throwing inside map ends the Flowable with onError, so a uid with no row
                    // reaches subscribers as NoSuchElementException rather than as an empty
                    // emission.
                    when (it) {
                        is Optional.Some -> it.item
                        is Optional.None -> throw NoSuchElementException(
                                "Role model [uid=$roleUid] doesn't exist in the database")
                    }
                }
    }
}
