/*
 * User lookups for the RFI feature, each returned as a list query, or a one-row query for a single
 * OxygenUid. Status filtering comes through default arguments, and those defaults differ between
 * methods.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.models.user.DefaultUserStatuses
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

interface RfiUserRepository {
    /**
     * Both the full list and the search default to DefaultUserStatuses.default, so callers wanting
     * other statuses must pass them explicitly.
     */
    fun allRfiUsers(withStatus: List<UserStatus> = DefaultUserStatuses.default): ListQuery<UserModel>
    fun queriedListOfUsers(searchQuery: String, withStatus: List<UserStatus> = DefaultUserStatuses.default): ListQuery<UserModel>
    /**
     * Filters by user, company and role uid lists together. includeDeleted defaults to true, so
     * deleted users are included unless a caller passes false.
     */
    fun usersBy(uids: List<OxygenUid>, companyIds: List<OxygenUid>, roleIds: List<OxygenUid>, includeDeleted: Boolean = true): ListQuery<UserModel>
    /**
     * Defaults to DefaultUserStatuses.allNoDeleted rather than .default, so a lookup by uids with
     * no status argument uses a different default set than allRfiUsers does.
     */
    fun usersByOxygenUids(uids: List<OxygenUid>, withStatus: List<UserStatus> = DefaultUserStatuses.allNoDeleted): ListQuery<UserModel>
    fun getUserByOxygenUid(uid: OxygenUid): OneQuery<UserModel>
}
