/*
 * Lists, as a sealed hierarchy, every input the users list handles: search text, selection
 * changes, loaded or filtered data, and reset requests.
 */
package com.ixlebex.android.components.users

import com.ixlebex.android.core.entities.UsersCompaniesAndRolesContainer
import com.ixlebex.android.domain.model.UserModel

sealed class Action {
    data class SearchUser(val searchTerm: CharSequence) : Action()
    data class SetSelected(val selected: List<UserModel.Build>) : Action()
    data class ToggleSelectedItem(val item: UserModel.Build) : Action()
    /**
     * Delivers the loaded data together with the current selection, member counts keyed by company
     * and by role, and the selection mode.
     */
    data class SetUsers(
        val users: UsersCompaniesAndRolesContainer,
        val currentAutodeskUserId: String?,
        val selectedUsers: Set<UserModel.Build>,
        val companyMemberCount: Map<String, Long>,
        val roleMemberCount: Map<String, Long>,
        val selectionType: ListSelectionType
    ) : Action()

    data class SetFilteredUsers(
        val users: UsersCompaniesAndRolesContainer
    ) : Action()

    object ClearQuery : Action()
    object ClearState : Action()
}
