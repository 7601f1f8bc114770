/*
 * Turns each picker action into a new state, built as a copy of currentState, and queues side
 * effects for the caller to run. ClearState asks for members to be fetched again, while ClearQuery
 * and SearchUser ask for members to be filtered using the current members, counts and selection.
 * SetMembers and SetFilteredMembers write member lists into state. How a toggle behaves depends on
 * the configured selection mode.
 */
package com.ixlebex.android.memberpicker.mobius

import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius.Action
import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius.Effect
import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius.State
import com.ixlebex.android.memberpicker.model.MemberPickerConfiguration.SelectionMode
import com.ixlebex.android.memberpicker.model.MembersContainer
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

object MemberPickerUpdater : NextUpdater<State, Action, Effect, Nothing> {
    override fun Next.Builder<State, Effect, Nothing>.next(
        action: Action
    ): State {
        return when (action) {
            is Action.SetMembers -> {
                // Clears the loading flag and replaces members, counts, current member uid and
                // selection all at once.
                currentState.copy(
                    members = action.members,
                    isLoading = false,
                    companyMemberCount = action.companyMemberCount,
                    roleMemberCount = action.roleMemberCount,
                    currentMemberUid = action.currentMemberUid,
                    selectedMembers = action.selectedMembers
                )
            }
            is Action.ClearState -> {
                // Resets the query and selection, and asks for a full fetch rather than a filter.
                addEffect(Effect.FetchMembers)
                currentState.copy(queryText = "", selectedMembers = emptySet())
            }
            is Action.ClearQuery -> {
                // An empty search term is used with the current members, counts and selection; the
                // search bar's visibility comes from the action.
                addEffect(
                    Effect.FilterMembers(
                        "",
                        currentState.members,
                        currentState.companyMemberCount,
                        currentState.roleMemberCount,
                        currentState.selectedMembers
                    )
                )
                currentState.copy(queryText = "", isSearchBarOpen = action.isSearchBarOpen)
            }
            is Action.SearchUser -> {
                addEffect(
                    Effect.FilterMembers(
                        action.searchTerm,
                        currentState.members,
                        currentState.companyMemberCount,
                        currentState.roleMemberCount,
                        currentState.selectedMembers
                    )
                )

                // Any search opens the search bar; toString stores the term as plain text.
                currentState.copy(isSearchBarOpen = true, queryText = action.searchTerm.toString())
            }
            is Action.SetFilteredMembers -> {
                // Only the member list changes here; selection and counts stay as they were.
                currentState.copy(
                    members = action.members
                )
            }
            is Action.ToggleSelectedItem -> {
                when (currentState.configuration.selectionMode) {
                    // Selection is off, so the state is returned unchanged and didSelectionChange
                    // is not set.
                    SelectionMode.NONE -> {
                        currentState
                    }
                    SelectionMode.SINGLE -> {
                        val itemToToggle = action.item
                        val currentSelection = currentState.selectedMembers
                        // This is a var because the member list must first toggle off the previous
                        // pick when a different member is chosen.
                        var deselectExisting = currentState.members
                        // Only one member may be selected: selecting a new one deselects the previous one
                        val selectedUids = if (currentSelection.contains(itemToToggle)) {
                            emptySet()
                        } else {
                            if (currentSelection.isNotEmpty()) {
                                // For example, with {A} selected, tapping B toggles A here and
                                // then B below, leaving selectedMembers as {B}. Tapping B again
                                // toggles only B and gives an empty set.
                                deselectExisting = currentState.members.toggle(currentSelection.first())
                            }
                            setOf(itemToToggle)
                        }
                        currentState.copy(
                            members = deselectExisting.toggle(itemToToggle),
                            selectedMembers = selectedUids,
                            didSelectionChange = true
                        )
                    }
                    SelectionMode.MULTI -> {
                        // Here the selection is rebuilt from the toggled container, ordered by
                        // headersConfig, rather than edited item by item.
                        val membersContainer: MembersContainer =
                            currentState.members.toggle(action.item)
                        currentState.copy(
                            members = membersContainer,
                            selectedMembers = membersContainer.getOrderedSelectedSet(currentState.configuration.headersConfig),
                            didSelectionChange = true
                        )
                    }
                }
            }
            is Action.SetSelectedCapsule -> {
                // Records which filter section capsule is selected, with no effect queued.
                currentState.copy(
                    filterSectionType = action.selected
                )
            }
        }
    }
}
