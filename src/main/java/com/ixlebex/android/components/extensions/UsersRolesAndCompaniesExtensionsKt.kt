package com.ixlebex.android.components.extensions

import com.ixlebex.android.core.extensions.containsSameMembers
import com.ixlebex.android.core.extensions.newValueOrNull
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies

/**
 * Utility method for checking two sets of [UsersRolesAndCompanies] to compare whether or not members
 * have changed between them.
 * @param newUsersRolesAndCompanies The set of new values to check against.
 * @return a [Triple] of [List]s, each holding the new value where it differs from the old one,
 * or null otherwise.
 */
fun UsersRolesAndCompanies?.newMembersOrNull(
    newUsersRolesAndCompanies: UsersRolesAndCompanies
): Triple<List<String>?, List<String>?, List<String>?> {
    // Each of users, roles and companies is compared on its own; a null receiver passes null as
    // every old list.
    return Triple(
        this?.users.newValueOrNull(newUsersRolesAndCompanies.users),
        this?.roles.newValueOrNull(newUsersRolesAndCompanies.roles),
        this?.companies.newValueOrNull(newUsersRolesAndCompanies.companies)
    )
}

/**
 * @return Whether or not this structure contains the same member as the input members.
 */
fun UsersRolesAndCompanies?.containsSameMembers(
    users: List<String>?,
    roles: List<String>?,
    companies: List<String>?
): Boolean = this?.users.containsSameMembers(users)
        && this?.roles.containsSameMembers(roles)
        && this?.companies.containsSameMembers(companies)

/**
 * @return a [List] of [String] that flattens the users, roles, and companies into one list.
 */
fun UsersRolesAndCompanies.toOneList(): List<String> = users + roles + companies

/**
 * @return the converted [UsersRolesAndCompanies] from the list of [UserModel.Build].
 */
fun List<UserModel.Build?>?.toUsersRolesAndCompanies(): UsersRolesAndCompanies {
    // Kept as separate lists so each id lands in its own category, in input order.
    val users = mutableListOf<String>()
    val roles = mutableListOf<String>()
    val companies = mutableListOf<String>()

    // A null list or null entries are skipped, giving empty lists rather than null.
    this?.forEach {
        // Entries without an oxygenId are dropped. The callbacks run in user, company, role order,
        // so the second lambda fills companies.
        it?.visitGoldenGateWith(
            { user -> user.oxygenId?.let { id -> users.add(id) } },
            { company -> company.oxygenId?.let { id -> companies.add(id) } },
            { role -> role.oxygenId?.let { id -> roles.add(id) } }
        )
    }
    return UsersRolesAndCompanies(users, roles, companies)
}
