/*
 * A single reducer turns the current FormFilters and one Action into a Next that holds the new
 * FormFilters. Every branch builds its result with copy and changes only the fields that action
 * concerns. Status, type, build group and location filters are written as whole sets, so a new
 * selection replaces the old one rather than adding to it. GoldenGateSelected is the only branch
 * that also emits an Effect, GetPGUids. Both GoldenGateSelected and SetPGUidUsers read userType
 * when they are handled, so SetUserType must come before them for the group and its users to land
 * on the same side.
 */
package com.ixlebex.android.fieldreports.home.filter

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearAll
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearDate
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearDueDate
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearLocation
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearSortType
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearStatus
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearType
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ClearUser
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.DateSelected
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.DueDateSelected
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.FilteringOnFormsHome
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.GoldenGateSelected
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.NavToDraftAssignedTo
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.SetLocation
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.SetPGUidUsers
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.SetSortType
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.SetUserType
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.StatusSelected
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.ToggleSublocationOption
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Action.TypeSelected
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Effect
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius.Events
import com.ixlebex.android.fieldreports.home.formList.FormListMobius
import com.ixlebex.android.mvi.Next

/**
 * Because the object implements the function type, it can be passed wherever a reducer function is
 * expected. No branch passes Events to Next.
 */
internal object FormFiltersUpdater: (FormFilters, Action) -> Next<FormFilters, Effect, Events> {
    override fun invoke(formFilters: FormFilters, action: Action): Next<FormFilters, Effect, Events> {
        // The when has no subject, so equality checks for object actions and type checks for data
        // actions can be mixed, and the first match wins.
        return when {
            // Besides sortType, the fields userType, includeType and isSublocationEnabled are also
            // kept as they were.
            action == ClearAll -> {
                Next(
                    formFilters.copy(
                        selectedStatus = emptySet(),
                        selectedType = emptySet(),
                        selectedAssignees = emptySet(),
                        selectedCreators = emptySet(),
                        selectedAssigneeBuildGroup = emptySet(),
                        selectedCreatorBuildGroup = emptySet(),
                        dateRange = Optional.empty(),
                        selectedLocations = emptySet(),
                        dueDateRange = Optional.empty(),
                        sortType = formFilters.sortType, // Should not clear sort type
                    )
                )
            }
            action == ClearStatus -> {
                Next(
                    formFilters.copy(selectedStatus = emptySet())
                )
            }
            // Selecting status B after status A gives {B}, not {A, B}.
            action is StatusSelected -> {
                val statusFilters = setOf(action.status)
                Next(
                    formFilters.copy(selectedStatus = statusFilters)
                )
            }
            action == ClearType -> {
                Next(
                    formFilters.copy(selectedType = emptySet())
                )
            }
            // Works like StatusSelected: a new type selection replaces the previous set.
            action is TypeSelected -> {
                val typeFilters = setOf(action.type)
                Next(
                    formFilters.copy(selectedType = typeFilters)
                )
            }
            action == ClearDate -> {
                Next(
                    formFilters.copy(dateRange = Optional.empty())
                )
            }
            action == ClearDueDate -> {
                Next(
                    formFilters.copy(dueDateRange = Optional.empty())
                )
            }
            // A later DateSelected replaces this range, and only ClearDate or ClearAll empties it
            // again.
            action is DateSelected -> {
                val dateModifiedFilters = Optional.of(action.type)
                Next(
                    formFilters.copy(dateRange = dateModifiedFilters)
                )
            }
            action is DueDateSelected -> {
                val dueDateModifiedFilters = Optional.of(action.type)
                Next(
                    formFilters.copy(dueDateRange = dueDateModifiedFilters)
                )
            }
            // Only the side that userType selects is cleared. For example, with userType CREATOR,
            // the selected assignees and assignee group stay in place.
            action == ClearUser -> {
                val newModel = when(formFilters.userType) {
                    UserType.ASSIGNEE -> {
                        formFilters.copy(
                            selectedAssignees = emptySet(),
                            selectedAssigneeBuildGroup = emptySet()
                        )
                    }
                    UserType.CREATOR -> {
                        formFilters.copy(
                            selectedCreators = emptySet(),
                            selectedCreatorBuildGroup = emptySet()
                        )
                    }
                }
                Next(newModel)
            }
            // Only the build group set changes here; the matching user set stays as it was. The
            // effect carries the same buildGroup that was stored.
            action is GoldenGateSelected -> {
                val newModel: FormFilters
                when(formFilters.userType) {
                    UserType.ASSIGNEE -> {
                        newModel = formFilters.copy(selectedAssigneeBuildGroup = setOf(action.buildGroup))
                    }
                    UserType.CREATOR -> {
                        newModel = formFilters.copy(selectedCreatorBuildGroup = setOf(action.buildGroup))
                    }
                }
                Next(newModel, setOf(Effect.GetPGUids(action.buildGroup)))
            }
            // userType is read now, not when the group was chosen. If SetUserType arrives between
            // GoldenGateSelected and this action, the users are written to the opposite side from
            // the group.
            action is SetPGUidUsers -> {
                val newModel: FormFilters
                when(formFilters.userType) {
                    UserType.ASSIGNEE -> {
                        newModel = formFilters.copy(selectedAssignees = action.pgUidsWithUserModel.toSet())
                    }
                    UserType.CREATOR -> {
                        newModel = formFilters.copy(selectedCreators = action.pgUidsWithUserModel.toSet())
                    }
                }
                Next(newModel)
            }
            action is SetUserType -> {
                Next(formFilters.copy(userType = action.userType))
            }
            // Sets includeType directly from the action's flag.
            action is FilteringOnFormsHome -> {
                Next(
                        formFilters.copy(includeType = action.isFilteringFormsHome)
                )
            }
            action == ClearLocation -> {
                Next(
                        formFilters.copy(selectedLocations = emptySet())
                )
            }
            // Duplicate locations in the action collapse into one entry through toSet.
            action is SetLocation -> {
                Next(
                        formFilters.copy(selectedLocations = action.locations.toSet())
                )
            }
            action is ToggleSublocationOption -> {
                Next(
                        formFilters.copy(isSublocationEnabled = action.isEnabled)
                )
            }
            // This always writes the assignee side, whatever userType is, and leaves
            // selectedAssigneeBuildGroup untouched.
            action is NavToDraftAssignedTo -> {
                Next(formFilters.copy(selectedAssignees = action.pgUidsWithUserModel.toSet()))
            }
            action is SetSortType -> {
                Next(formFilters.copy(sortType = action.sortType))
            }
            action == ClearSortType -> {
                // Here the sort is reset to STATUS instead of being emptied, while ClearAll leaves
                // the sort unchanged.
                Next(formFilters.copy(sortType = FormListMobius.Sort.STATUS))
            }
            else -> {
                // Any other action gives back an unchanged copy and emits no effect.
                Next(formFilters.copy())
            }
        }
    }
}
