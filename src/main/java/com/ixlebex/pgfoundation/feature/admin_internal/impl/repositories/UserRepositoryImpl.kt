/*
 * Serves one project's users from local SQLDelight queries, wrapping each read in ListQuery or
 * OneQuery and turning rows into models through one of two mappers: userModelMapper builds a full
 * UserModel with company and decoded roles, and listUserModelMapper builds a flat UserListModel.
 * Every status filter is turned into DbEnum.Value items before it reaches a query. The current
 * user is found in two steps: the global current-user repository gives an autodeskId, and that id
 * is looked up in this project's table. Writes go through upsert, delete, updateIxleBexUids and
 * saveFromServer, and the last two run inside transactions opened on userQueries.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserListModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserQueries
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.UserCompositeQueries
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.role.RoleJsonDB
import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson
import kotlinx.serialization.serializer

class UserRepositoryImpl(
    projectUid: ProjectUid,
    internal val userQueries: UserQueries,
    private val userCompositeQueries: UserCompositeQueries,
    private val globalObjectRepository: GlobalObjectRepository
) : ProjectScopedRepository<User>(projectUid), UserRepository {
    /**
     * Both transaction blocks in this class, in updateIxleBexUids and saveFromServer, are opened
     * on this userQueries instance.
     */
    override val transacter: Transacter = userQueries

    override fun upsert(item: User) = userQueries.upsert(item)

    /**
     * Full-model reads go through userCompositeQueries with userModelMapper, and list-model reads
     * go through userQueries with listUserModelMapper; the row columns each query returns must
     * match the chosen mapper's parameters in order.
     */
    override fun users(withStatus: List<UserStatus>) = ListQuery(
        userCompositeQueries.selectAllUsers(withStatus.map { DbEnum.Value(it) }, ::userModelMapper)
    )

    override fun queriedUsers(searchQuery: String, withStatus: List<UserStatus>) = ListQuery(
        userCompositeQueries.selectAllQueriedUsers(
            searchQuery,
            withStatus.map { DbEnum.Value(it) },
            ::userModelMapper
        )
    )

    override fun getUserByUid(uid: UserUid) = OneQuery(
        userCompositeQueries.getUserByUid(uid, ::userModelMapper)
    )

    override fun getUserByOxygenUid(uid: OxygenUid) = OneQuery(
        userCompositeQueries.getUserByOxygenUid(uid, ::userModelMapper)
    )

    override fun listOfUsers(withStatus: List<UserStatus>) = ListQuery(
        userQueries.selectAllListUsers(withStatus.map { DbEnum.Value(it) }, ::listUserModelMapper)
    )

    override fun queriedListOfUsers(searchQuery: String, withStatus: List<UserStatus>) = ListQuery(
        userQueries.selectAllQueriedListUsers(
            searchQuery,
            withStatus.map { DbEnum.Value(it) },
            ::listUserModelMapper
        )
    )

    override fun getListUserByUid(uid: UserUid) = OneQuery(
        userQueries.getListUserUids(uid, ::listUserModelMapper)
    )

    override fun getListUserByOxygenUid(uid: OxygenUid) = OneQuery(
        userQueries.getListUserByOxygenUid(uid, ::listUserModelMapper)
    )

    /**
     * Returns only the uid column, so no mapper is needed here.
     */
    fun allUserIds(): ListQuery<UserUid> = ListQuery(userQueries.allUids())

    fun allUserIdsExceptCurrent(): ListQuery<UserUid> {
        // currentUser() yields no row when the signed-in user's autodeskId has no matching row in
        // this project, so uid is null and the method falls back to every uid rather than failing.
        val currentUserUid = currentUser().maybe()?.uid
        return when (currentUserUid) {
            null -> allUserIds()
            else -> ListQuery(userQueries.getListUserUidsNotMatchingUid(currentUserUid))
        }
    }

    override fun usersByOxygenUids(
        uids: List<OxygenUid>,
        withStatus: List<UserStatus>
    ) = ListQuery(
        userCompositeQueries.usersByOxygenUids(
            uids,
            withStatus.map { DbEnum.Value(it) },
            ::userModelMapper
        )
    )

    /**
     * This method has no status parameter; it always filters with UserStatus.notDeleted().
     */
    override fun usersBy(
        uids: List<OxygenUid>,
        companyIds: List<OxygenUid>,
        roleIds: List<OxygenUid>
    ) = ListQuery(
        userCompositeQueries.usersByUserIdsCompanyIdsRoleIds(uids, companyIds, roleIds, UserStatus.notDeleted()
            .map { DbEnum.Value(it) }, ::userModelMapper)
    )

    /**
     * The arguments are passed in the order user, company, role, as the query name reads. That
     * differs from this method's parameter order of user, role, company, so callers must follow
     * the parameter names and not the position.
     */
    override fun countByUserIdsCompanyIdsRoleIds(
        userUids: List<OxygenUid>,
        roleUids: List<OxygenUid>,
        companyUids: List<OxygenUid>
    ) = OneQuery(
        userCompositeQueries.countByUserIdsCompanyIdsRoleIds(
            userUids,
            companyUids,
            roleUids
        )
    )

    /**
     * Unlike the other queries here, this one takes the status list before the uid list.
     */
    override fun usersByUids(
        uids: List<UserUid>,
        withStatus: List<UserStatus>
    ) = ListQuery(
        userCompositeQueries.usersByUids(
            withStatus.map { DbEnum.Value(it) },
            uids,
            ::userModelMapper
        )
    )

    override fun rfiCreatedUsers(withStatus: List<UserStatus>) = ListQuery(
        userCompositeQueries.getUsersThatCreatedRfiV3(
            withStatus.map { DbEnum.Value(it) },
            ::userModelMapper
        )
    )

    /**
     * Resolves the signed-in user's autodeskId through globalObjectRepository, then looks up the
     * local user whose OxygenUid equals that id.
     */
    override fun currentUser() = getUserByOxygenUid(
        globalObjectRepository.currentUserRepository.currentUser().single().autodeskId
    )

    override fun getUsersByIxleBexUid(
        uids: List<IxleBexUid>,
        withStatus: List<UserStatus>
    ) = ListQuery(
        userCompositeQueries.usersByIxleBexUid(
            uids,
            withStatus.map { DbEnum.Value(it) },
            ::userModelMapper
        )
    )

    /**
     * Row mapper for the composite queries: the first 26 columns are the user fields, and the rest
     * are the joined company columns followed by the user's roles as a JSON string with two
     * counts.
     */
    fun userModelMapper(
        uid: UserUid,
        email: String,
        name: String?,
        firstName: String?,
        lastName: String?,
        autodeskId: OxygenUid,
        analyticsId: String?,
        addressLine1: String?,
        addressLine2: String?,
        city: String?,
        stateOrProvince: String?,
        postalCode: String?,
        country: String?,
        jobTitle: String?,
        industry: String?,
        aboutMe: String?,
        imageUrl: String?,
        phoneNumber: String?,
        phoneType: String?,
        phoneExtension: String?,
        companyId: CompanyUid?,
        status: DbEnum<UserStatus>,
        accountAdmin: Boolean,
        projectAdmin: Boolean,
        executive: Boolean,
        ixleBexUid: IxleBexUid?,
        companyUid: CompanyUid?,
        companyName: String?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        memberGroupId: OxygenUid?,
        companyImageUrl: String?,
        relativeImagePath: String?,
        userRoleJson: String,
        userRolesCount: Long,
        rolesCount: Long,
    ): UserModel {

        // A company is built only when all five of companyId, companyUid, companyName, createdAt
        // and updatedAt are non-null. For example, a row with a company name but a null updatedAt
        // yields a user with company = null.
        val companyDbModel =
            if (companyId != null && companyUid != null && companyName != null && createdAt != null && updatedAt != null) {
                CompanyModel(
                    uid = companyUid,
                    name = companyName,
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    memberGroupId = memberGroupId,
                    imageUrl = companyImageUrl
                )
            } else {
                null
            }

        // The JSON is parsed only when both counts are above zero. With userRolesCount = 2 and
        // rolesCount = 0, the list is empty and userRoleJson is never decoded.
        val rolesList: List<RoleModel> = if (userRolesCount > 0L && rolesCount > 0L) {
            val roles: List<RoleJsonDB> = PG_JSON.decodeFromString(serializer(), userRoleJson)
            // Roles without a uid are skipped.
            val validRoles = roles.filter { it.uid != null }
            // The filter guarantees only uid. A kept role with a null name, createdAt, updatedAt
            // or status throws at its !! here, which fails the mapping of the whole row.
            validRoles.map {
                RoleModel(
                    uid = it.uid!!,
                    name = it.name!!,
                    createdAt = it.createdAt!!,
                    updatedAt = it.updatedAt!!,
                    status = it.status!!,
                    memberGroupId = it.memberGroupId
                )
            }
        } else {
            emptyList()
        }

        // The stored imageUrl is rewritten by updateImageToMaxSize, and UserStatus.UNKNOWN is
        // passed to enumValue as the fallback status.
        return UserModel(
            uid = uid,
            email = email,
            name = name,
            firstName = firstName,
            lastName = lastName,
            autodeskId = autodeskId,
            analyticsId = analyticsId,
            relativeImagePath = relativeImagePath,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            city = city,
            stateOrProvince = stateOrProvince,
            postalCode = postalCode,
            country = country,
            jobTitle = jobTitle,
            industry = industry,
            aboutMe = aboutMe,
            imageUrl = updateImageToMaxSize(imageUrl),
            phoneNumber = phoneNumber,
            phoneType = phoneType,
            phoneExtension = phoneExtension,
            status = status.enumValue(UserStatus.UNKNOWN),
            roles = rolesList,
            accountAdmin = accountAdmin,
            projectAdmin = projectAdmin,
            executive = executive,
            company = companyDbModel,
            ixleBexUid = ixleBexUid
        )
    }

    /**
     * Takes the same first 26 columns as userModelMapper but does no company or role work, and
     * keeps the raw companyId instead of building a CompanyModel.
     */
    internal fun listUserModelMapper(
        uid: UserUid,
        email: String,
        name: String?,
        firstName: String?,
        lastName: String?,
        autodeskId: OxygenUid,
        analyticsId: String?,
        addressLine1: String?,
        addressLine2: String?,
        city: String?,
        stateOrProvince: String?,
        postalCode: String?,
        country: String?,
        jobTitle: String?,
        industry: String?,
        aboutMe: String?,
        imageUrl: String?,
        phoneNumber: String?,
        phoneType: String?,
        phoneExtension: String?,
        companyId: CompanyUid?,
        status: DbEnum<UserStatus>,
        accountAdmin: Boolean,
        projectAdmin: Boolean,
        executive: Boolean,
        ixleBexUid: IxleBexUid?
    ) = UserListModel(
        uid = uid,
        email = email,
        name = name,
        firstName = firstName,
        lastName = lastName,
        autodeskId = autodeskId,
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
        imageUrl = updateImageToMaxSize(imageUrl),
        phoneNumber = phoneNumber,
        phoneType = phoneType,
        phoneExtension = phoneExtension,
        companyId = companyId,
        status = status.enumValue(UserStatus.UNKNOWN),
        accountAdmin = accountAdmin,
        projectAdmin = projectAdmin,
        executive = executive,
        ixleBexUid = ixleBexUid
    )

    /**
     * All IxleBex uid updates are applied in one transaction, so either the whole map is written
     * or none of it is. The map values may be null.
     */
    fun updateIxleBexUids(map: Map<OxygenUid, IxleBexUid?>) {
        transacter.transaction {
            userCompositeQueries.updateIxleBexUids(map)
        }
    }

    fun delete(uids: Collection<UserUid>) {
        // Removal of the uids is handed to chunkedTransaction, inherited from
        // ProjectScopedRepository, with userQueries::delete as the per-chunk action.
        chunkedTransaction(uids, userQueries::delete)
    }

    /**
     * saveRolesCallback receives a user's roles as strings together with that user's uid, and it
     * runs inside the same transaction as the upserts.
     */
    fun saveFromServer(
        response: GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>,
        saveRolesCallback: (roles: List<String>, userUid: UserUid) -> Unit
    ) {
        // Upserts and role saves run in one transaction. A failure in any of them leaves the table
        // as it was.
        transacter.transaction(body = SaveFromServerTransaction(response, this, saveRolesCallback))
    }


    /**
     * A missing email is stored as "". A missing autodeskId throws, because the stored user
     * requires it. ixleBexUid is always null here; it is set separately through
     * updateIxleBexUids.
     */
    internal fun jsonToDbEntity(entityJson: ProjectUserEntityJson) = User(
        uid = entityJson.uid,
        email = entityJson.email ?: "",
        name = entityJson.name,
        firstName = entityJson.firstName,
        lastName = entityJson.lastName,
        autodeskId = entityJson.autodeskId!!,
        analyticsId = entityJson.analyticsId,
        addressLine1 = entityJson.addressLine1,
        addressLine2 = entityJson.addressLine2,
        city = entityJson.city,
        stateOrProvince = entityJson.stateOrProvince,
        postalCode = entityJson.postalCode,
        country = entityJson.country,
        jobTitle = entityJson.jobTitle,
        industry = entityJson.industry,
        aboutMe = entityJson.aboutMe,
        imageUrl = entityJson.imageUrl,
        phoneNumber = entityJson.phone?.number,
        phoneType = entityJson.phone?.phoneType,
        phoneExtension = entityJson.phone?.extension,
        companyId = entityJson.companyId,
        status = entityJson.status.toDbEnum(),
        accountAdmin = entityJson.accessLevels.accountAdmin,
        projectAdmin = entityJson.accessLevels.projectAdmin,
        executive = entityJson.accessLevels.executive,
        ixleBexUid = null
    )

    companion object {
        // Both mappers call this, so every image URL handed out by this repository has passed
        // through it; a null URL stays null.
        fun updateImageToMaxSize(imageUrl: String?): String? {
            // Every "50" anywhere in the string is replaced, not just a size segment. For example
            // "a/50/x" becomes "a/360/x", and "a/150/x" becomes "a/1360/x".
            return imageUrl?.replace("50", "360")
        }
    }
}
