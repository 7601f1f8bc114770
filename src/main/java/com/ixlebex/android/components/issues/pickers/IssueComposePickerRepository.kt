/*
 * Loads the people that an issue picker can offer, scoped to the injected project. countUsers asks
 * the user repository for one count that spans user, role and company ids.
 * getUsersRolesAndCompanies loads users, roles and companies and turns each into a UserModel.Build
 * in one flat list. The two methods share only the injected repositories and project id, so they
 * can be called in any order.
 */
package com.ixlebex.android.components.issues.pickers

import com.ixlebex.android.domain.extensions.toDomain
import com.ixlebex.android.domain.extensions.toDomainUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import javax.inject.Inject

class IssueComposePickerRepository @Inject constructor(
    private val projectUid: ProjectUid,
    private val userRepository: UserRepository,
    private val roleRepository: RoleRepository,
    private val companyRepository: CompanyRepository
) {
    fun countUsers(
        usersOxygenId: List<OxygenUid?>,
        rolesOxygenId: List<OxygenUid?>,
        companiesOxygenId: List<OxygenUid?>
    ): Long {
        // Null ids are dropped before the query. The count is read with single(), so the query is
        // expected to yield exactly one value.
        return userRepository.countByUserIdsCompanyIdsRoleIds(
            usersOxygenId.filterNotNull(),
            rolesOxygenId.filterNotNull(),
            companiesOxygenId.filterNotNull()
        ).single()
    }

    /**
     * The result lists users first, then roles, then companies. Within each group, items keep the
     * order the repository returns. Example: 2 user ids, 1 role id and no company ids give the 2
     * matched users followed by the role entry, provided each id matches one record.
     */
    fun getUsersRolesAndCompanies(usersRolesAndCompanies: UsersRolesAndCompanies): List<UserModel.Build>{
        val result = mutableListOf<UserModel.Build>()

        // A group is queried only when it has ids. Empty input therefore returns an empty list
        // without touching any repository.
        if (usersRolesAndCompanies.users.isNotEmpty()) {
            userRepository
                .usersByOxygenUids(usersRolesAndCompanies.users.map {
                    // Raw ids are wrapped as OxygenUid to fit the repository query parameters.
                    OxygenUid(it)
                })
                .list()
                .map { it.toDomainUser(projectUid = projectUid) }
                .also { result.addAll(it) }
        }

        if (usersRolesAndCompanies.roles.isNotEmpty()) {
            roleRepository
                .byMemberGroupIds(usersRolesAndCompanies.roles.map {
                    OxygenUid(it)
                })
                .list()
                .map { it.toDomain(projectUid = projectUid) }
                .also { result.addAll(it) }
        }

        if (usersRolesAndCompanies.companies.isNotEmpty()) {
            companyRepository
                .byMemberGroupIds(usersRolesAndCompanies.companies.map {
                    OxygenUid(it)
                })
                .list()
                .map { it.toDomain(projectUid = projectUid) }
                .also { result.addAll(it) }
        }

        return result
    }
}
