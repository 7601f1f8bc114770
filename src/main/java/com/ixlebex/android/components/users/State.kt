/*
 * Snapshot of a users list's data, member counts, search query and selection; the defaults
 * describe a first load still in progress, in multi-select mode, with nothing chosen.
 */
package com.ixlebex.android.components.users

import com.ixlebex.android.core.entities.UsersCompaniesAndRolesContainer
import com.ixlebex.android.domain.model.UserModel

data class State(
    val usersCompaniesAndRolesContainer: UsersCompaniesAndRolesContainer
        = UsersCompaniesAndRolesContainer(),
    val currentAutodeskUserId: String? = null,
    val isLoading: Boolean = true,
    val companyMemberCount: Map<String, Long> = mapOf(),
    val roleMemberCount: Map<String, Long> = mapOf(),
    val selectionType: ListSelectionType = ListSelectionType.MULTI,
    val queryText: String = "",
    val didSelectionChange: Boolean = false,
    var selectedUsers: Set<UserModel.Build> = setOf()
)
