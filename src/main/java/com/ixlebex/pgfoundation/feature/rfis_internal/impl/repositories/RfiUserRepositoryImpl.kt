/*
 * Stores RFI external users and reads user lists that combine two sources. The two sources are
 * workfront users from userCompositeQueries and RFI users from rfiCompositeQueries. All writes go
 * through itemQueries, which also serves as the transacter. List reads pass through
 * mergeUserQueries, which runs the workfront query and then the RFI query inside one transform and
 * keys the combined result by autodeskId, with workfront rows winning. Single lookups by OxygenUid
 * try the workfront side first and fall back to RFI users. Incoming JSON payloads are turned into
 * rows by toRfiExternalUser at the end of the file.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.UserRepositoryImpl
import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUser
import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUserQueries
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.RfiCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.UserCompositeQueries
import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson
import com.ixlebex.pgfoundation.utility.toDbEnum

internal class RfiUserRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: RfiExternalUserQueries,
    private val userCompositeQueries: UserCompositeQueries,
    private var userRepositoryImpl: UserRepositoryImpl,
    private var rfiCompositeQueries: RfiCompositeQueries,
) : ProjectScopedRepository<RfiExternalUser>(projectUid),
    RfiUserRepository {
    /**
     * Using itemQueries as the transacter means upsertList's transaction runs on the same queries
     * object that performs the upserts.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: RfiExternalUser) {
        itemQueries.upsert(item)
    }

    /**
     * A null or empty list returns before any transaction is opened. A null autodeskId in any
     * entry throws from toRfiExternalUser inside the transaction block, so the exception leaves
     * the block partway through the list.
     */
    fun upsertList(externalUsers: List<ProjectUserEntityJson>?) {
        if (externalUsers.isNullOrEmpty()) return
        transacter.transaction {
            externalUsers.forEach { externalUser ->
                itemQueries.upsert(externalUser.toRfiExternalUser())
            }
        }
    }

    fun deleteAll() {
        itemQueries.deleteAll()
    }

    fun delete(uids: List<UserUid>) {
        // Hands the whole uid list, together with the list-taking delete, to chunkedTransaction.
        chunkedTransaction(uids, itemQueries::delete)
    }

    fun delete(key: UserUid) {
        // A single key is wrapped in a one-element list so it can use the same list-based delete
        // as the bulk overload.
        itemQueries.delete(uid = listOf(key))
    }

    /**
     * Returns the workfront users of the project merged with the rfi users.
     */
    override fun allRfiUsers(withStatus: List<UserStatus>): ListQuery<UserModel> {
        // The same status filter, converted to DbEnum values, is applied to both sources before
        // they are merged.
        return mergeUserQueries(
            userRepoQuery = {
                userCompositeQueries.selectAllUsers(
                    statuses = withStatus.map { DbEnum.Value(it) },
                    mapper = userRepositoryImpl::userModelMapper,
                )
            },
            rfiUserQuery = {
                rfiCompositeQueries.selectAllUsers(
                    statuses = withStatus.map { DbEnum.Value(it) },
                    mapper = userRepositoryImpl::userModelMapper,
                )
            },
        )
    }

    override fun queriedListOfUsers(searchQuery: String, withStatus: List<UserStatus>): ListQuery<UserModel> {
        // The search text and the status filter are passed identically to both sources, so both
        // sides are narrowed the same way before merging.
        return mergeUserQueries(
            userRepoQuery = {
                userCompositeQueries.selectAllQueriedUsers(
                    searchQuery = searchQuery,
                    statuses = withStatus.map { DbEnum.Value(it) },
                    mapper = userRepositoryImpl::userModelMapper,
                )
            },
            rfiUserQuery = {
                rfiCompositeQueries.selectAllQueriedUsers(
                    searchQuery = searchQuery,
                    statuses = withStatus.map { DbEnum.Value(it) },
                    mapper = userRepositoryImpl::userModelMapper,
                )
            },
        )
    }

    /**
     * Queries workfront users first; if the user is not found there, queries rfi users.
     */
    override fun getUserByOxygenUid(uid: OxygenUid): OneQuery<UserModel> {
        // check composite workfront users first
        val workfrontCompanyUser =
            OneQuery(
                userCompositeQueries
                    .getUserByOxygenUid(
                        oxygenUid = uid,
                        mapper = userRepositoryImpl::userModelMapper,
                    ),
            )

        // This runs the workfront query immediately to decide which query to return. If a uid
        // exists on both sides, the workfront query is returned. If it exists on neither side, the
        // RFI query is returned, and it finds no row either.
        if (workfrontCompanyUser.maybe() != null) return workfrontCompanyUser
        // if it is not a workfront user then query "rfi users"
        return OneQuery(
            rfiCompositeQueries
                .getUserByOxygenUid(
                    oxygenUid = uid,
                    mapper = userRepositoryImpl::userModelMapper,
                ),
        )
    }

    override fun usersByOxygenUids(
        uids: List<OxygenUid>,
        withStatus: List<UserStatus>,
    ): ListQuery<UserModel> {
        // If uids contains OxygenUid("all"), mergeUserQueries returns allRfiUsers() instead. That
        // drops both the other uids and withStatus, so a list such as [all, X] returns every
        // merged user.
        return mergeUserQueries(
            userRepoQuery = {
                userCompositeQueries.usersByOxygenUids(
                    values = uids,
                    statuses = withStatus.map { DbEnum.Value(it) },
                    mapper = userRepositoryImpl::userModelMapper,
                )
            },
            rfiUserQuery = {
                rfiCompositeQueries.usersByOxygenUids(
                    values = uids,
                    statuses = withStatus.map { DbEnum.Value(it) },
                    mapper = userRepositoryImpl::userModelMapper,
                )
            },
            allUsers = uids.contains(OxygenUid("all")),
        )
    }

    override fun usersBy(
        uids: List<OxygenUid>,
        companyIds: List<OxygenUid>,
        roleIds: List<OxygenUid>,
        includeDeleted: Boolean,
    ): ListQuery<UserModel> {
        // When includeDeleted is true, every UserStatus entry is allowed; otherwise only
        // notDeleted() statuses are allowed. These statuses filter the workfront side only.
        val userStatus =
            (if (includeDeleted) UserStatus.entries else UserStatus.notDeleted()).toList()
        // The RFI side is selected by uids alone, so companyIds, roleIds and the status filter do
        // not narrow RFI users.
        return mergeUserQueries(
            userRepoQuery = {
                userCompositeQueries.usersByUserIdsCompanyIdsRoleIds(
                    userIds = uids,
                    companyIds = companyIds,
                    roleIds = roleIds,
                    statuses = userStatus.map { DbEnum.Value(it) },
                    mapper = userRepositoryImpl::userModelMapper,
                )
            },
            rfiUserQuery = {
                rfiCompositeQueries.rfiUsersByUserIds(
                    uids,
                    mapper = userRepositoryImpl::userModelMapper,
                )
            },
            allUsers = uids.contains(OxygenUid("all")),
        )
    }

    /**
     * The workfront query is the source, and the transform calls rfiUserQuery() each time it runs,
     * so the RFI rows are read fresh on every transform. For example, RFI [A1, B1] and workfront
     * [B2, C2] merge to [A1, B2, C2].
     */
    private fun mergeUserQueries(
        userRepoQuery: () -> Query<UserModel>,
        rfiUserQuery: () -> Query<UserModel>,
        allUsers: Boolean = false,
    ): ListQuery<UserModel> {
        if (allUsers) return allRfiUsers()
        return ListQuery(
            QuerySource.ListTransformQuerySource(
                userRepoQuery().asQuerySource(),
            ) { workfrontCompanyUsers: List<UserModel> ->
                // workfront users take priority over rfi users with the same autodesk id
                val rfiUsers =
                    rfiUserQuery()
                        .asListQuery()
                        .list()
                        .map {
                            // toMap keeps the last entry for a duplicate autodeskId and preserves
                            // insertion order. toMutableMap copies the map so the workfront rows
                            // can be written into it.
                            it.autodeskId to it
                        }.toMap()
                        .toMutableMap()

                // workfront users replace the rfi users with the same autodesk id
                workfrontCompanyUsers.forEach {
                    // Overwriting an existing key keeps that key's original position in the map.
                    // Workfront users with new autodeskIds are appended after all RFI users.
                    rfiUsers[it.autodeskId] = it
                }

                // The values come out in map insertion order, so earlier RFI positions are kept
                // and the remaining workfront users follow.
                rfiUsers.values.toList()
            },
        )
    }
}

/**
 * A missing email becomes an empty string. A null autodeskId throws NullPointerException. When
 * phone is null, all three phone fields are null. Status is converted with toDbEnum, and the
 * access-level flags are copied into separate columns.
 */
private fun ProjectUserEntityJson.toRfiExternalUser() = RfiExternalUser(
    uid = uid,
    email = email ?: "",
    name = name,
    firstName = firstName,
    lastName = lastName,
    autodeskId = autodeskId!!,
    analyticsId = analyticsId,
    addressLine1 = addressLine1,
    addressLine2 = addressLine2,
    city = city,
    stateOrProvince = stateOrProvince,
    postalCode = postalCode,
    country = country,
    jobTitle = jobTitle,
    industry = industry,
    aboutMe = aboutMe,
    imageUrl = imageUrl,
    phoneNumber = phone?.number,
    phoneType = phone?.phoneType,
    phoneExtension = phone?.extension,
    companyId = companyId,
    status = status.toDbEnum(),
    accountAdmin = accessLevels.accountAdmin,
    projectAdmin = accessLevels.projectAdmin,
    executive = accessLevels.executive,
    // The project-users payload carries no IxleBex uid.
    ixleBexUid = null
)
