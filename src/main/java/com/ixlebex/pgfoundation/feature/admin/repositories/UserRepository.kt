/*
 * Declares user lookups for the current user, by UserUid, OxygenUid or IxleBexUid, by search text,
 * or unfiltered. Most list methods take a withStatus list whose default is
 * DefaultUserStatuses.default, so a caller who omits it gets that preset. Counting returns a
 * OneQuery of Long, and single-user lookups return a OneQuery.
 */
package com.ixlebex.pgfoundation.feature.admin.repositories

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.models.user.DefaultUserStatuses
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.user.UserListModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

interface UserRepository {

    fun currentUser(): OneQuery<UserModel>

    /**
     * Parameter order here is users, roles, companies, while usersBy takes users, companies,
     * roles, so positional calls must not be copied between the two.
     */
    fun countByUserIdsCompanyIdsRoleIds(
        userUids: List<OxygenUid>,
        roleUids: List<OxygenUid>,
        companyUids: List<OxygenUid>
    ): OneQuery<Long>

    /**
     * The getListUser methods return UserListModel and the getUser methods return UserModel, each
     * keyed by either UserUid or OxygenUid.
     */
    fun getListUserByUid(uid: UserUid): OneQuery<UserListModel>

    fun getListUserByOxygenUid(uid: OxygenUid): OneQuery<UserListModel>

    fun getUserByUid(uid: UserUid): OneQuery<UserModel>

    fun getUserByOxygenUid(uid: OxygenUid): OneQuery<UserModel>

    fun getUsersByIxleBexUid(
        uids: List<IxleBexUid>,
        withStatus: List<UserStatus> = DefaultUserStatuses.default
    ): ListQuery<UserModel>

    fun listOfUsers(
        withStatus: List<UserStatus> = DefaultUserStatuses.default
    ): ListQuery<UserListModel>

    fun queriedListOfUsers(
        searchQuery: String,
        withStatus: List<UserStatus> = DefaultUserStatuses.default
    ): ListQuery<UserListModel>

    fun queriedUsers(
        searchQuery: String,
        withStatus: List<UserStatus> = DefaultUserStatuses.default
    ): ListQuery<UserModel>

    fun rfiCreatedUsers(
        withStatus: List<UserStatus> = DefaultUserStatuses.default
    ): ListQuery<UserModel>

    fun users(
        withStatus: List<UserStatus> = DefaultUserStatuses.default
    ): ListQuery<UserModel>

    /**
     * This lookup takes no withStatus parameter, unlike the other list lookups.
     */
    fun usersBy(
        uids: List<OxygenUid>,
        companyIds: List<OxygenUid>,
        roleIds: List<OxygenUid>
    ): ListQuery<UserModel>

    /**
     * The default here is DefaultUserStatuses.allNoDeleted, not the DefaultUserStatuses.default
     * preset the other status-filtered methods use.
     */
    fun usersByOxygenUids(
        uids: List<OxygenUid>,
        withStatus: List<UserStatus> = DefaultUserStatuses.allNoDeleted
    ): ListQuery<UserModel>

    fun usersByUids(
        uids: List<UserUid>,
        withStatus: List<UserStatus> = DefaultUserStatuses.default
    ): ListQuery<UserModel>
}
