/*
 * Looks up a single User by email address as a Flowable and turns a missing match into an error.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import java.util.NoSuchElementException

class UserDao(queryFactory: LiveQueryFactory, client: Client) : BaseDao<User>(queryFactory, User.EMPTY, client) {

    fun fetchByEmail(email: String): Flowable<User> =
            streamProvider.fetchStreamOnMatch("email", email)
                    .flowOfOptionalOne()
                    .map {
                        // A Some emission yields the user. A None emission throws
                        // NoSuchElementException inside map, which RxJava delivers as onError,
                        // ending the stream.
                        when (it) {
                            is Optional.Some -> it.item
                            is Optional.None -> throw NoSuchElementException("No user with email $email")
                        }
                    }
}
