/*
 * Indexes a mixed list of user models into separate user, role and company maps for constant-time
 * lookup by id. The secondary constructor does the sorting and keying. Accessors return null for a
 * null id. User lookups fall back to a former-user model, and companies can be ranked by creation
 * date.
 */
package com.ixlebex.android.domain.schedule

import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import io.reactivex.Flowable

data class MappedUsersRolesCompanies(
    val users: Map<String, UserModel.Build.User> = emptyMap(),
    val roles: Map<String, UserModel.Build.Role> = emptyMap(),
    val companies: Map<String, UserModel.Build.Company> = emptyMap()
) {

    /**
     * Users are keyed by autodeskId, and roles and companies by their member group uid string.
     * Roles and companies without a member group are dropped, and on a duplicate key associateBy
     * keeps the last element.
     */
    constructor (usersRolesComapnies: Collection<UserModel>) : this(
        usersRolesComapnies
            .filterIsInstance<UserModel.Build.User>()
            .associateBy { it.autodeskId },
        usersRolesComapnies
            .filterIsInstance<UserModel.Build.Role>()
            .filter { it.memberGroupId != null }
            .associateBy { it.memberGroupId!!.uidString },
        usersRolesComapnies
            .filterIsInstance<UserModel.Build.Company>()
            .filter { it.memberGroupId != null }
            .associateBy { it.memberGroupId!!.uidString }
    )

    fun user(autodeskId: String?): UserModel.Build.User? =
        autodeskId?.let {
            // A missing id yields the result of createFormerUser instead of a lookup miss.
            users[it] ?: createFormerUser(autodeskId)
        }

    fun role(memberGroupId: String?): UserModel.Build.Role? =
        memberGroupId?.let { roles[it] }

    fun company(memberGroupId: String?): UserModel.Build.Company? =
        memberGroupId?.let { companies[it] }

    /**
     * The when is exhaustive over ScheduleUserType, so adding an enum value will not compile until
     * a branch is added here.
     */
    fun get(userType: ScheduleUserType): Map<String, UserModel.Build> = when (userType) {
        ScheduleUserType.USER -> users
        ScheduleUserType.ROLE -> roles
        ScheduleUserType.COMPANY -> companies
    }

    // Index of each company's member group id, ordered by company creation date
    private fun getCompanyOrdinal(): Map<String, Int> = companies.values
        .sortedBy { it.createdAt }
        .mapNotNull { it.memberGroupId?.uidString }
        .withIndex()
        .associate { it.value to it.index }

    /**
     * The ordinal map is rebuilt and re-sorted on every call. For example, company A created at 5
     * and company B created at 2 give B position 0 and A position 1.
     */
    fun companyPosition(memberGroupId: String?): Int? = memberGroupId?.let {
        getCompanyOrdinal()[it]
    }
}

/**
 * Users, roles and companies are requested, and each emitted list is wrapped whole.
 */
fun UserRepository.getMappedUsersRolesCompanies(): Flowable<MappedUsersRolesCompanies> =
        getUsers(includeRoles = true, includeCompanies = true).map {
            MappedUsersRolesCompanies(it)
        }

val UserRepository.mappedUsers: Flowable<Map<String, UserModel.Build.User>>
        get() = getUsers().map {
            // Each emitted list is re-keyed by autodeskId, and on a duplicate id the last user
            // wins.
            it.filterIsInstance<UserModel.Build.User>().associateBy { it.autodeskId }
        }
