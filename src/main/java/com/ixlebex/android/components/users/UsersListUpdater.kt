package com.ixlebex.android.components.users

import com.ixlebex.android.core.extensions.invert
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

/**
 * Updater for the user list screen.
 *
 * This is a NextUpdater and not just an Updater because some actions (searching, clearing the
 * query and clearing the state) kick off effects directly from the updater instead of from
 * the processor.
 *
 * It is an object because it holds no state, so a single instance can be handed to the Mobius loop.
 */
object UsersListUpdater : NextUpdater<State, Action, Effect, Nothing> {

    /**
     * Each branch returns the next state; effects added with addEffect are emitted together with
     * it.
     */
    override fun Next.Builder<State, Effect, Nothing>.next(action: Action) = when (action) {
        // Set Users from Processor
        is Action.SetUsers -> currentState.copy(
            usersCompaniesAndRolesContainer = action.users,
            currentAutodeskUserId = action.currentAutodeskUserId,
            isLoading = false,
            companyMemberCount = action.companyMemberCount,
            roleMemberCount = action.roleMemberCount,
            selectionType = action.selectionType,
            selectedUsers = action.selectedUsers
        )

        // Query the text to search for users based on certain criteria
        is Action.SearchUser -> {
            val query = action.searchTerm
            // The effect reads the container and counts before the copy below, so it filters what
            // the list currently holds.
            addEffect(
                Effect.FilterUsers(
                    query,
                    currentState.usersCompaniesAndRolesContainer,
                    currentState.companyMemberCount,
                    currentState.roleMemberCount
                )
            )
            currentState.copy(queryText = query.toString())
        }

        // Set the filtered users
        is Action.SetFilteredUsers -> currentState.copy(
            usersCompaniesAndRolesContainer = action.users
        )

        // Takes a user and toggles it so that we show the user as selected.
        // Another thing to note is that there are three types of list selectors
        // none, Single, and Multi. The following case statements allow us to
        // only deal with the selected users in one place, and not have to worry
        // about it in other places
        is Action.ToggleSelectedItem -> {
            when (currentState.selectionType) {
                // With no selection allowed a click changes nothing, and selectionChanged keeps
                // its old value.
                ListSelectionType.NONE -> currentState
                ListSelectionType.SINGLE -> {
                    val selectedItem = action.item
                    var container = currentState.usersCompaniesAndRolesContainer

                    // Clicking the selected user clears the selection; clicking another swaps it.
                    // For example, {A} then click B toggles A off and B on, giving {B}.
                    val finalContainer =
                        if (currentState.selectedUsers.contains(selectedItem)) {
                            emptySet()
                        } else {
                            if (currentState.selectedUsers.isNotEmpty()) {
                                // Two toggles, one to toggle off old selection
                                container = currentState.usersCompaniesAndRolesContainer.toggle(currentState.selectedUsers.first())
                            }
                            setOf(selectedItem)
                        }

                    // The container is toggled for the clicked item in both cases, so its marks
                    // stay in step with selectedUsers.
                    currentState.copy(
                        usersCompaniesAndRolesContainer = container.toggle(
                            selectedItem
                        ),
                        didSelectionChange = true,
                        selectedUsers = finalContainer
                    )
                }
                ListSelectionType.MULTI -> {
                    // selectedUsers and the container are updated with the same item so both agree
                    // on what is selected.
                    val finalSelectedItems = currentState.selectedUsers.invert(action.item)
                    currentState.copy(
                        usersCompaniesAndRolesContainer = currentState.usersCompaniesAndRolesContainer.toggle(
                            action.item
                        ),
                        didSelectionChange = true,
                        selectedUsers = finalSelectedItems
                    )
                }
            }
        }

        is Action.SetSelected -> {
            // Only selectedUsers is replaced; the container's marks are left as they are.
            // Converting to a set drops duplicate entries.
            currentState.copy(
                selectedUsers = action.selected.toSet()
            )
        }

        // Clear out the search text and filter the users again with an empty query.
        is Action.ClearQuery -> {
            // An empty query goes through the same FilterUsers path as a search.
            addEffect(
                Effect.FilterUsers(
                    "",
                    currentState.usersCompaniesAndRolesContainer,
                    currentState.companyMemberCount,
                    currentState.roleMemberCount
                )
            )
            currentState.copy(queryText = "")
        }

        is Action.ClearState -> {
            // Clear out the search term and the selected users, and fetch the users again.
            addEffect(Effect.FetchUsers)
            // The container is not reset here; the FetchUsers result arrives as SetUsers and
            // replaces it.
            currentState.copy(
                queryText = "",
                selectedUsers = emptySet()
            )
        }
    }

}
