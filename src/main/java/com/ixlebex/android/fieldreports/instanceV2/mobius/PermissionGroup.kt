/*
 * Holds the members of one permission level: users resolved from roles and companies, the roles
 * and companies themselves, and directly listed users or groups. The secondary constructors are
 * the only code that sets users, so any member reading it needs one of them to have run. The
 * four-argument one drops direct entries whose uid already appears among role and company users,
 * which keeps the two lists apart for counting and display.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.extensions.ofType
import com.ixlebex.android.fieldreports.PGUidWithUserModel
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel

data class PermissionGroup(
    val usersFromRolesAndCompanies: List<PGUidWithUserModel>,
    val roles: List<RoleModel>,
    val companies: List<CompanyModel>
) {

    constructor() : this(
        emptyList(),
        emptyList(),
        emptyList()
    ) {
        users = emptyList()
    }

    constructor(
        usersFromRolesAndCompanies: List<PGUidWithUserModel>,
        roles: List<RoleModel>,
        companies: List<CompanyModel>,
        users: List<ProjectUserOrGroup>
    ) : this(usersFromRolesAndCompanies, roles, companies) {
        // Collected into a set for lookup. For example, role and company uids {a, b} with direct
        // users a and c leave users as [c].
        val usersFromRolesAndCompanyUids = usersFromRolesAndCompanies.map { it.pgUid }.toSet()

        this.users = users.filter {
            !usersFromRolesAndCompanyUids.contains(it.uid)
        }
    }

    lateinit var users: List<ProjectUserOrGroup>

    /**
     * Keeps only ProjectUserOrGroup.User entries from users, dropping groups, then dedupes by uid,
     * keeping the first occurrence, so role and company users win.
     */
    fun toUserDisplayNameModels(): List<DisplayNameModel> {
        return usersFromRolesAndCompanies
            .map { DisplayNameModel(it) }
            .plus(users.ofType<ProjectUserOrGroup, ProjectUserOrGroup.User>(ProjectUserOrGroup.User::class).map { DisplayNameModel(it) })
            .distinctBy { it.uid }
    }

    /**
     * Counts distinct entries in each list and adds the two counts, with direct groups included.
     * For example, role users p1, p1, p2 and direct u3, g4 give 2 + 2 = 4.
     */
    val numberOfDistinct: Int
        get() =
            usersFromRolesAndCompanies.distinctBy { it.pgUid }.size +
                users.distinctBy { it.uid }.size

    /**
     * Unlike toUserDisplayNameModels, this also lists the roles and companies themselves.
     */
    val allDisplayNameModels: List<DisplayNameModel>
        get() = usersFromRolesAndCompanies
            .map { DisplayNameModel(it) }
            .plus(roles.map { DisplayNameModel(it) })
            .plus(companies.map { DisplayNameModel(it) })
            .plus(users.ofType<ProjectUserOrGroup, ProjectUserOrGroup.User>(ProjectUserOrGroup.User::class).map { DisplayNameModel(it) })
            .distinctBy { it.uid }
}
