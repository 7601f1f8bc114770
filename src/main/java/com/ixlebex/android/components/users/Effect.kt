/*
 * Declares the side effects the users list can request: fetching users, or filtering loaded users
 * by a search term, empty by default, with company and role member counts.
 */
package com.ixlebex.android.components.users

import com.ixlebex.android.core.entities.UsersCompaniesAndRolesContainer

sealed class Effect {
    object FetchUsers : Effect()
    data class FilterUsers(
        val searchTerm: CharSequence = "",
        val users: UsersCompaniesAndRolesContainer,
        val companyMemberCount: Map<String, Long>,
        val roleMemberCount: Map<String, Long>
    ) : Effect()
}
