/*
 * Declares the reactive read API for project users, groups, roles and companies, with every lookup
 * returned as an RxJava stream except getMemberByOxygenUid. Most methods take optional filter
 * flags and a search query with defaults, so callers pass only what differs. Several names are
 * overloaded, and named arguments or the parameter types decide which one a call reaches.
 */
package com.ixlebex.android.domain.repository

import com.ixlebex.android.domain.model.TeamDetailPayload
import com.ixlebex.android.domain.model.TeamUserDetailsModel
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable

interface UserRepository {

    /**
     * Roles, companies and removed users are all included by default, and an empty query is the
     * default search.
     */
    fun getAccUsers(
        includeRoles: Boolean = true,
        includeCompanies: Boolean = true,
        includeRemovedUsers: Boolean = true,
        searchQuery: CharSequence = ""
    ): Flowable<List<UserModel.Build>>

    /**
     * Only Build.User elements come back, and external users are left out unless the flag is set.
     */
    fun getAllGGUsersByOxygenUids(
        uids: List<OxygenUid>,
        includeExternalUsers: Boolean = false
    ): Flowable<List<UserModel.Build.User>>

    fun getAllPGUsers(
        projectUid: String,
        includeRemovedUsers: Boolean = false
    ): Flowable<List<UserModel>>

    /**
     * A Maybe can complete with no value, so callers must handle an empty result.
     */
    fun getGGUserByOxygenUid(id: OxygenUid): Maybe<UserModel.Build.User>

    /**
     * Optional wraps the group because an Observable cannot emit null, so an absent group is
     * emitted as a value rather than left unsignalled.
     */
    fun getGroup(groupUid: String, projectUid: String): Observable<Optional<UserModel.IxleBex.Group>>

    fun getGroups(
        searchQuery: CharSequence = "",
        projectUid: String = ""
    ): Flowable<List<UserModel>>

    fun getUser(userUid: String, projectUid: String): Flowable<UserModel>

    /**
     * A call that passes includeGroups, includeRoles, includeCompanies or includeRestrictedUsers
     * by name can only match this overload, since the other getUsers has none of these parameters.
     */
    fun getUsers(
        pinnedToTopUserId: String? = "",
        includeGroups: Boolean = true,
        includeRoles: Boolean = true,
        includeCompanies: Boolean = true,
        includeRestrictedUsers: Boolean = true,
        includeRemovedUsers: Boolean = false,
        searchQuery: CharSequence = ""
    ): Flowable<List<UserModel>>

    /**
     * Here groupUid and roleUid default to null rather than an empty string.
     */
    fun getUsers(
        searchQuery: CharSequence = "",
        projectUid: String = "",
        groupUid: String? = null,
        roleUid: String? = null,
        includeRemovedUsers: Boolean = false
    ): Flowable<List<UserModel>>

    /**
     * Same parameters as the first getUsers, but groups, roles and companies are off by default.
     */
    fun getUsersForRfis(
        pinnedToTopUserId: String? = "",
        includeGroups: Boolean = false,
        includeRoles: Boolean = false,
        includeCompanies: Boolean = false,
        includeRestrictedUsers: Boolean = true,
        includeRemovedUsers: Boolean = false,
        searchQuery: CharSequence = ""
    ): Flowable<List<UserModel>>

    fun getUsersFromPG(pgUserUids: List<String>): Flowable<List<UserModel>>

    fun getUsersThatCreatedRfis(
        pinnedToTopUserId: String? = "",
        includeGroups: Boolean = true,
        includeRoles: Boolean = true,
        includeCompanies: Boolean = true,
        includeRestrictedUsers: Boolean = true,
        includeRemovedUsers: Boolean = false
    ): Flowable<List<UserModel>>

    /**
     * This overload differs from the one above by taking an explicit list of user uids.
     */
    fun getUsersThatCreatedRfis(
        userUids: List<String>,
        includeRemovedUsers: Boolean = false
    ): Flowable<List<UserModel>>

    /**
     * @param payLoad       All information to get the user details
     * @param currentUserId The id of the current user
     * @return [TeamUserDetailsModel] the ui model
     */
    fun getTeamUserDetails(payLoad: TeamDetailPayload,
                           currentUserId: String?): Observable<TeamUserDetailsModel>


    /**
     * Returns a value directly instead of a stream, so callers see no later updates; null when no
     * member has the id.
     */
    fun getMemberByOxygenUid(oxygenUid: OxygenUid): UserModel.Build?

}
