/*
 * Turns each issue-filter action into a new IssueFilterState, which has three parts: filter holds
 * the options offered, filterSelected holds what the user has chosen, and filterSearchable holds
 * search results derived from filter. Set...Available actions fill filter, Apply and Clear actions
 * edit filterSelected, and Search actions rebuild filterSearchable from filter by case-insensitive
 * substring match. Some actions only register an effect, and their results come back as later
 * actions: SetCurrentUser leads to FetchUserPermissions, then SetUserPermissions leads to
 * FetchAssignees, and the assignees arrive as SetAssigneesAvailable. Custom fields keep one
 * "current" CustomFieldFilter in filter, mirrored into the selected map keyed by definition uid
 * string.
 */
package com.ixlebex.android.components.issues.filter.mobius

import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Effect
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Event
import com.ixlebex.android.components.issues.models.IssuePublishState
import com.ixlebex.android.components.issues.models.UserModelDisplay
import com.ixlebex.android.domain.extensions.isGoldenGateUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldListOptionModel
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAction

/**
 * Handles logic to update state based on the [IssueFilterMobius] actions.
 */
internal class IssueFilterUpdater :
    NextUpdater<IssueFilterState, IssueFilterMobius.Action, Effect, Event> {
    /**
     * Runs inside a Next.Builder, so currentState is the state before the action and the returned
     * value is the state after it; the helpers below register effects through addEffect. Every
     * branch builds its result with copy instead of changing the current state in place.
     */
    override fun Next.Builder<IssueFilterState, Effect, Event>.next(action: IssueFilterMobius.Action): IssueFilterState {
        // The when is exhaustive over the action type, so a new Action subtype needs a branch
        // here. Each Clear branch resets one field of filterSelected and leaves the offered
        // options in filter untouched.
        return when (action) {
            is IssueFilterMobius.Action.NoOp -> currentState
            is IssueFilterMobius.Action.SetCurrentUser -> setCurrentUser(action)
            is IssueFilterMobius.Action.SetUserPermissions -> setUserPermissions(action)
            is IssueFilterMobius.Action.ClearAllFilters -> clearAllFilters()
            is IssueFilterMobius.Action.ClearStatus -> {
                // An empty list, not null, means no status filter, so applyStatusFilter can later
                // toggle statuses into it.
                currentState.copy(filterSelected = currentState.filterSelected.copy(statuses = emptyList()))
            }
            is IssueFilterMobius.Action.SetStatusesAvailable -> setStatusesAvailable(action)
            is IssueFilterMobius.Action.ApplyStatusFilter -> applyStatusFilter(action)
            is IssueFilterMobius.Action.ApplyMultipleStatusesFilter -> applyMultipleStatusesFilter(action)
            is IssueFilterMobius.Action.ClearCategory -> {
                currentState.copy(filterSelected = currentState.filterSelected.copy(category = null))
            }
            is IssueFilterMobius.Action.SetCategoriesAvailable -> setCategoriesAvailable(action)
            is IssueFilterMobius.Action.ApplyCategoryFilter -> applyCategoryFilter(action)
            is IssueFilterMobius.Action.ClearType -> {
                currentState.copy(filterSelected = currentState.filterSelected.copy(type = null))
            }
            is IssueFilterMobius.Action.SetTypesAvailable -> setTypesAvailable(action)
            is IssueFilterMobius.Action.ApplyTypeFilter -> applyTypeFilter(action)
            is IssueFilterMobius.Action.ClearAssigned -> {
                currentState.copy(
                    filterSelected = currentState.filterSelected.copy(assigned = null)
                )
            }
            is IssueFilterMobius.Action.SetAssigneesAvailable -> setAssigneesAvailable(action)
            is IssueFilterMobius.Action.ApplyAssignedToFilter -> applyAssignedToFilter(action)
            is IssueFilterMobius.Action.ApplyCurrentUserAsAssigned -> applyCurrentUserAsAssigned()
            is IssueFilterMobius.Action.ApplyCurrentUserAsAssignedFromDB -> applyCurrentUserAsAssignedFromDB(action)
            is IssueFilterMobius.Action.SearchAssignees -> searchAssignees(action)
            is IssueFilterMobius.Action.ClearCreator -> {
                currentState.copy(filterSelected = currentState.filterSelected.copy(creator = null))
            }
            is IssueFilterMobius.Action.SetCreatorsAvailable -> setCreatorsAvailable(action)
            is IssueFilterMobius.Action.ApplyCreatedByFilter -> applyCreatedByFilter(action)
            is IssueFilterMobius.Action.ClearDueDate -> {
                // Also removes an Overdue range set by applyOverdue, since both write the same
                // dueDate field.
                currentState.copy(filterSelected = currentState.filterSelected.copy(dueDate = null))
            }
            is IssueFilterMobius.Action.SetDueDatesAvailable -> setDueDatesAvailable(action)
            is IssueFilterMobius.Action.ApplyDueDateFilter -> applyDueDateFilter(action)
            is IssueFilterMobius.Action.ApplyOverdue -> applyOverdue()
            is IssueFilterMobius.Action.ClearStartDate -> {
                currentState.copy(
                    filterSelected = currentState.filterSelected.copy(startDate = null)
                )
            }
            is IssueFilterMobius.Action.SetStartDatesAvailable -> setStartDatesAvailable(action)
            is IssueFilterMobius.Action.ApplyStartDateFilter -> applyStartDateFilter(action)
            is IssueFilterMobius.Action.ClearRootCause -> {
                currentState.copy(filterSelected = currentState.filterSelected.copy(rootCause = null))
            }
            is IssueFilterMobius.Action.SetRootCausesAvailable -> setRootCausesAvailable(action)
            is IssueFilterMobius.Action.ApplyRootCauseFilter -> applyRootCauseFilter(action)
            is IssueFilterMobius.Action.SearchRootCauses -> searchRootCauses(action)
            is IssueFilterMobius.Action.ClearLocation -> {
                // An empty set means no location filter, matching applyLocationFilter, which
                // always stores a set.
                currentState.copy(
                    filterSelected = currentState.filterSelected.copy(locations = emptySet())
                )
            }
            is IssueFilterMobius.Action.ApplyLocationFilter -> applyLocationFilter(action)
            is IssueFilterMobius.Action.ApplyViewableFilter -> applyViewableFilter(action)
            is IssueFilterMobius.Action.ToggleSublocationOption -> currentState.copy(
                isSublocationOptionEnabled = action.isEnabled
            )
            is IssueFilterMobius.Action.ClearCustomFields -> {
                // Drops every custom field entry, unlike clearAllFilters, which keeps each key and
                // empties only its values. Afterwards ToggleCustomFieldValue finds no entry and
                // returns the state unchanged until the field is selected again.
                currentState.copy(
                    filterSelected = currentState.filterSelected.copy(customFields = HashMap())
                )
            }
            is IssueFilterMobius.Action.SetCustomFieldsAvailable -> setCustomFieldsAvailable(action)
            is IssueFilterMobius.Action.ApplyCustomFieldsFilter -> applyCustomFieldsFilter(action)
            is IssueFilterMobius.Action.SearchCustomFields -> searchCustomFields(action)
            is IssueFilterMobius.Action.ClearCurrentCustomField -> {
                // Resets only the field being edited to a default CustomFieldFilter; entries
                // already stored in filterSelected.customFields are kept.
                currentState.copy(filter = currentState.filter.copy(currentCustomFieldFilter = CustomFieldFilter()))
            }
            is IssueFilterMobius.Action.FetchCurrentCustomField -> fetchCurrentCustomField(action)
            is IssueFilterMobius.Action.ApplyCurrentCustomFieldDefinitionModel -> applyCurrentCustomFieldDefinitionModel(
                action
            )
            is IssueFilterMobius.Action.ClearCurrentCustomFieldValue -> clearCurrentCustomFieldValue()
            is IssueFilterMobius.Action.ToggleCustomFieldValue -> toggleCustomFieldValue(action)
            is IssueFilterMobius.Action.SetSortType -> {
                // Sort settings live in filterSelected, so clearAllFilters resets them too, to
                // NUMBER in descending order.
                currentState.copy(
                    filterSelected = currentState.filterSelected.copy(sortType = action.sortType)
                )
            }
            is IssueFilterMobius.Action.SetSortOrder -> {
                currentState.copy(
                    filterSelected = currentState.filterSelected.copy(isOrderAscending = action.isAscending)
                )
            }
            is IssueFilterMobius.Action.ApplyPublishState -> applyPublishState(action)
            // Matched by equality without "is", as for ClearCreatedDate below, so this action is
            // compared as a single value rather than by type.
            IssueFilterMobius.Action.ClearPublishState -> {
                // Publish state has no null "unset" value. BOTH serves as the cleared state, the
                // same value that clearAllFilters writes.
                currentState.copy(
                    filterSelected = currentState.filterSelected.copy(publishState = IssuePublishState.BOTH)
                )
            }
            is IssueFilterMobius.Action.SetPublishStatesAvailable -> setPublishStatesAvailable(action)
            IssueFilterMobius.Action.ClearCreatedDate -> {
                currentState.copy(
                    filterSelected = currentState.filterSelected.copy(createdDate = null)
                )
            }
            is IssueFilterMobius.Action.SetCreatedDatesAvailable -> setCreatedDatesAvailable(action)
            is IssueFilterMobius.Action.ApplyCreatedDateFilter -> applyCreatedDateFilter(action)
        }
    }

    private fun Next.Builder<IssueFilterState, Effect, Event>.setCurrentUser(
        action: IssueFilterMobius.Action.SetCurrentUser
    ): IssueFilterState {
        // Permissions are requested for the new uid, and the result is expected back as
        // SetUserPermissions.
        addEffect(Effect.FetchUserPermissions(action.currentUserUid))
        // setAssigneesAvailable later reads currentUserUid to find the current user among the
        // assignees.
        return currentState.copy(
            currentUserUid = action.currentUserUid
        )
    }

    private fun Next.Builder<IssueFilterState, Effect, Event>.setUserPermissions(
        action: IssueFilterMobius.Action.SetUserPermissions
    ): IssueFilterState {
        // Assignees are requested only after permissions are stored, because setAssigneesAvailable
        // reads userPermissions to decide whether to filter the list. Assignees that arrive while
        // userPermissions is still null are filtered as for a user without ASSIGN_ALL.
        addEffect(Effect.FetchAssignees)
        return currentState.copy(
            userPermissions = action.permissions
        )
    }

    /**
     * Resets every filter choice in one copy, while viewableGuid and everything outside
     * filterSelected keep their values.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.clearAllFilters() = currentState.copy(
            filterSelected = currentState.filterSelected.copy(
                statuses = emptyList(),
                category = null,
                type = null,
                assigned = null,
                creator = null,
                dueDate = null,
                startDate = null,
                createdDate = null,
                rootCause = null,
                locations = setOf(),
                customFields = HashMap(currentState.filterSelected.customFields.mapValues {
                    // Keeps each custom field key and its model but empties the chosen values, so
                    // fields stay listed with nothing picked; for example {"a" -> values {x, y}}
                    // becomes {"a" -> values {}}.
                    it.value.copy(selectedValues = linkedSetOf())
                }),
                sortType = IssueSortType.NUMBER,
                isOrderAscending = false,
                publishState = IssuePublishState.BOTH
            )
        )

    /**
     * Stores only the offered statuses; the current selection in filterSelected is not checked
     * against them.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.setStatusesAvailable(
        action: IssueFilterMobius.Action.SetStatusesAvailable
    ) = currentState.copy(
        filter = currentState.filter.copy(
            statuses = action.statuses
        )
    )

    /**
     * Toggles one status: a status already present is removed and an absent one is appended.
     * Example: selection [A, B] with B gives [A]; the same selection with C gives [A, B, C].
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyStatusFilter(
        action: IssueFilterMobius.Action.ApplyStatusFilter
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            statuses = currentState.filterSelected.statuses.toMutableList().apply {
                // Membership and removal go by the status type's equals, so that equality decides
                // which entry is toggled off.
                if (contains(action.status))
                    remove(action.status)
                else
                    add(action.status)
            }.toList()
        )
    )

    /**
     * Replaces the whole selection with the given list as is, without toggling or merging with
     * earlier choices.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyMultipleStatusesFilter(
        action: IssueFilterMobius.Action.ApplyMultipleStatusesFilter
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            statuses = action.statuses
        )
    )

    /**
     * Stores the offered categories without checking the current category choice against them.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.setCategoriesAvailable(
        action: IssueFilterMobius.Action.SetCategoriesAvailable
    ) = currentState.copy(
        filter = currentState.filter.copy(
            categories = action.categories
        )
    )

    /**
     * Single-choice filter: a new category overwrites the previous one, and ClearCategory sets it
     * back to null.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyCategoryFilter(
        action: IssueFilterMobius.Action.ApplyCategoryFilter
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            category = action.category
        )
    )

    /**
     * Stores the offered types without checking the current type choice against them.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.setTypesAvailable(
        action: IssueFilterMobius.Action.SetTypesAvailable
    ) = currentState.copy(
        filter = currentState.filter.copy(
            types = action.types
        )
    )

    /**
     * Single-choice filter: a new type overwrites the previous one, and ClearType sets it back to
     * null.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyTypeFilter(
        action: IssueFilterMobius.Action.ApplyTypeFilter
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            type = action.type
        )
    )

    /**
     * Builds the offered assignee list from the raw list and the stored permissions. Only the
     * filtered result is kept, so searchAssignees only ever searches that result.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.setAssigneesAvailable(
        action: IssueFilterMobius.Action.SetAssigneesAvailable
    ): IssueFilterState {
        // Resolves to false when userPermissions or its permittedActions is null, so missing
        // permissions give the restricted list.
        val canSeeAllAssignees = currentState.userPermissions
            ?.permittedActions?.contains(GGIssueAction.ASSIGN_ALL) ?: false
        // Looked up before filtering so that the current user's own row and company can be matched
        // even without ASSIGN_ALL.
        val currentUser = getCurrentUserModel(action.assignees, currentState.currentUserUid)
        val assignees = getAssignesFilteredByPermissions(
            action.assignees,
            canSeeAllAssignees,
            currentUser
        )
        return currentState.copy(
            filter = currentState.filter.copy(
                assignees = assignees
            )
        )
    }

    /**
     * Walks the list in order and returns the first row whose model passes isGoldenGateUser() and
     * whose autodeskId equals currentUserUid. Returns null for an empty list or when no row
     * matches.
     */
    private fun getCurrentUserModel(
        users: List<UserModelDisplay>,
        currentUserUid: String?
    ): UserModelDisplay? {
        users.forEach { userDisplay ->
            val userAsset = userDisplay.userModel
            if (userAsset?.isGoldenGateUser() == true) {
                val user = userAsset as UserModel.Build.User
                if (user.autodeskId == currentUserUid) {
                    return userDisplay
                }
            }

        }

        return null
    }

    /**
     * Given an [availableAssignees] list, they'll be returned as parameter with the companies that might
     * have at least one [UserModelDisplay.type] != [UserModelDisplay.Type.COMPANY_HEADER]
     * removing them if company is not who their belong to
     *
     * If the current user can see all assignees, then the list will not be modified
     */
    private fun getAssignesFilteredByPermissions(
        availableAssignees: List<UserModelDisplay>,
        canSeeAllAssignees: Boolean,
        currentUser: UserModelDisplay?
    ): List<UserModelDisplay> {
        // With ASSIGN_ALL the list comes back unchanged, including the role rows that the
        // restricted branch removes.
        return if (canSeeAllAssignees) {
            availableAssignees
        } else {
            // Without a current user, companyOfCurrentUserModel is null, so no user row passes the
            // company check. Only header rows, and Role models shown as COMPANY or USER rows, are
            // then sure to remain.
            val currentUserModel = currentUser?.userModel as UserModel.Build.User?
            val companyOfCurrentUserModel = currentUserModel?.company

            availableAssignees.filter { userDisplay ->
                shouldAddEntityToAssigneesList(
                    userDisplay = userDisplay,
                    companyOfCurrentUser = companyOfCurrentUserModel,
                    currentUser = currentUserModel
                )
            }
        }
    }

    /**
     * Decides one row of the restricted assignee list, first by its display type and then by its
     * model. Example: for current user U1 in company C1, a USER row for U2 in C1 is kept, a USER
     * row for U3 in C2 is dropped, a COMPANY row for C1 is kept, and any ROLE row is dropped.
     */
    private fun shouldAddEntityToAssigneesList(
        userDisplay: UserModelDisplay,
        companyOfCurrentUser: UserModel.Build.Company?,
        currentUser: UserModel.Build.User? = null
    ) = when (userDisplay.type) {
        // Role rows and their header are always left out of the restricted list.
        UserModelDisplay.Type.ROLE, UserModelDisplay.Type.ROLE_HEADER -> false
        // Headers are kept whether or not any of their rows survive, so a header can end up with
        // no rows under it.
        UserModelDisplay.Type.COMPANY_HEADER,
        UserModelDisplay.Type.USER_HEADER -> true
        UserModelDisplay.Type.COMPANY, UserModelDisplay.Type.USER -> {
            val userAsset = userDisplay.userModel
            // A COMPANY or USER row with no model is dropped.
            if (userAsset != null) {
                // Chooses by the model's subtype, which can differ from the row's display type; a
                // Role model shown as a COMPANY or USER row is kept.
                when (userAsset) {
                    is UserModel.Build.User -> {
                        // Keeps the current user's own row, compared by uid.
                        val isCurrentUser = currentUser?.uid == userAsset.uid
                        // The null check on the company uid stops two users without a company from
                        // matching each other through null == null.
                        val isFromCurrentUserCompany = companyOfCurrentUser?.uid != null &&
                            userAsset.company?.uid == companyOfCurrentUser?.uid
                        isCurrentUser || isFromCurrentUserCompany
                    }
                    is UserModel.Build.Company -> {
                        // Keeps a company row whose uid equals the current user's company uid.
                        // Both checks compare against the same company, because
                        // getAssignesFilteredByPermissions reads companyOfCurrentUser from
                        // currentUser.
                        val companyOfCurrentUserIsEqualThanCompanyToAdd = currentUser?.company?.uid == userAsset.uid
                        val companyOfAssignedIsEquealThanCompanyToAdd = userAsset.uid == companyOfCurrentUser?.uid
                        companyOfCurrentUserIsEqualThanCompanyToAdd || companyOfAssignedIsEquealThanCompanyToAdd
                    }
                    is UserModel.Build.Role -> true
                }
            } else false
        }
    }


    /**
     * Overwrites the assignee choice. ApplyCurrentUserAsAssignedFromDB writes the same field.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyAssignedToFilter(
        action: IssueFilterMobius.Action.ApplyAssignedToFilter
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            assigned = action.assigned
        )
    )

    /**
     * Leaves the state unchanged and asks for the current assignee through FetchCurrentAssigned.
     * The value arrives later as ApplyCurrentUserAsAssignedFromDB, so until then the previous
     * assigned choice stays in place.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyCurrentUserAsAssigned(): IssueFilterState {
        addEffect(Effect.FetchCurrentAssigned)
        return currentState
    }

    /**
     * Second half of applyCurrentUserAsAssigned: stores the fetched value as the assigned filter,
     * replacing any earlier choice.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyCurrentUserAsAssignedFromDB(
        action: IssueFilterMobius.Action.ApplyCurrentUserAsAssignedFromDB
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            assigned = action.currentAssigned
        )
    )

    /**
     * Searches filter.assignees, the already permission-filtered list, and writes the matches to
     * filterSearchable. The list in filter stays intact, so each new search starts again from all
     * offered assignees.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.searchAssignees(
        action: IssueFilterMobius.Action.SearchAssignees
    ): IssueFilterState {
        val searchedAssignees = currentState.filter.assignees.filter {
            // Case-insensitive substring match, so "ann" matches both "Joanna" and "ANNE". Rows
            // without a model or a name, such as headers with no userModel, never match.
            it.userModel?.name?.contains(action.search, true) == true
        }
        return currentState.copy(
            filterSearchable = currentState.filterSearchable.copy(
                assignees = searchedAssignees
            )
        )
    }

    /**
     * Stores the offered creators; the current creator choice is not checked against them.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.setCreatorsAvailable(
        action: IssueFilterMobius.Action.SetCreatorsAvailable
    ) = currentState.copy(
        filter = currentState.filter.copy(
            creators = action.creators
        )
    )

    /**
     * Single-choice filter: a new creator overwrites the previous one, and ClearCreator sets it
     * back to null.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyCreatedByFilter(
        action: IssueFilterMobius.Action.ApplyCreatedByFilter
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            creator = action.creator
        )
    )

    /**
     * Stores the offered due-date ranges without changing the chosen one.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.setDueDatesAvailable(
        action: IssueFilterMobius.Action.SetDueDatesAvailable
    ) = currentState.copy(
        filter = currentState.filter.copy(
            dueDates = action.dueDates
        )
    )

    /**
     * Replaces any due-date range, including one set by applyOverdue.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyDueDateFilter(
        action: IssueFilterMobius.Action.ApplyDueDateFilter
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            dueDate = action.dueDate
        )
    )

    /**
     * Writes the Overdue preset, converted by toFilterDateRange, over any range the user picked.
     * ClearDueDate removes it like any other range.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyOverdue() = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            dueDate = DateRangeSelection.Overdue.toFilterDateRange()
        )
    )

    /**
     * Stores the offered start-date ranges without changing the chosen one.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.setStartDatesAvailable(
        action: IssueFilterMobius.Action.SetStartDatesAvailable
    ) = currentState.copy(
        filter = currentState.filter.copy(
            startDates = action.startDates
        )
    )

    /**
     * Single-choice filter: a new start-date range overwrites the previous one, and ClearStartDate
     * sets it back to null.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyStartDateFilter(
        action: IssueFilterMobius.Action.ApplyStartDateFilter
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            startDate = action.startDate
        )
    )

    /**
     * Stores the offered root causes. searchRootCauses reads this list, so the offered list is the
     * search source.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.setRootCausesAvailable(
        action: IssueFilterMobius.Action.SetRootCausesAvailable
    ) = currentState.copy(
        filter = currentState.filter.copy(
            rootCauses = action.rootCauses
        )
    )

    /**
     * Single-choice filter: a new root cause overwrites the previous one, and ClearRootCause sets
     * it back to null.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyRootCauseFilter(
        action: IssueFilterMobius.Action.ApplyRootCauseFilter
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            rootCause = action.rootCause
        )
    )

    private fun Next.Builder<IssueFilterState, Effect, Event>.searchRootCauses(
        action: IssueFilterMobius.Action.SearchRootCauses
    ): IssueFilterState {
        // Case-insensitive substring match on the name, against the full offered list, keeping its
        // order.
        val searchedRootCauses = currentState.filter.rootCauses.filter { rootCause ->
            rootCause.name.contains(action.search, true)
        }
        // Only filterSearchable changes, so clearing the search needs no restore of
        // filter.rootCauses.
        return currentState.copy(
            filterSearchable = currentState.filterSearchable.copy(
                rootCauses = searchedRootCauses
            )
        )
    }

    /**
     * toSet collapses repeated locations, so [L1, L1, L2] is stored as {L1, L2}. The earlier
     * selection is replaced rather than merged.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyLocationFilter(
        action: IssueFilterMobius.Action.ApplyLocationFilter
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            locations = action.locations.toSet()
        )
    )

    /**
     * Stores viewableGuid as given. Neither ClearLocation nor clearAllFilters resets it.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyViewableFilter(
        action: IssueFilterMobius.Action.ApplyViewableFilter
    ) : IssueFilterState =
        currentState.copy(
            filterSelected = currentState.filterSelected.copy(
                viewableGuid = action.viewableGuid
            )
        )

    /** Given a list of custom fields available, set them into currentState to be fetched
     *  once each one of the selected.
     *
     *  We are saving custom fields as CustomFieldFilter because we will use it to track
     *  the filtered values.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.setCustomFieldsAvailable(
        action: IssueFilterMobius.Action.SetCustomFieldsAvailable
    ) : IssueFilterState {
        // Works on a copy, so the map inside currentState is not changed in place.
        val customFields = HashMap(currentState.filterSelected.customFields)
        // With more than ten definitions, none is added to the selection, while
        // filter.customFields below still receives the whole list. Example: 3 definitions add 3
        // entries; 11 add none.
        if (action.customFields.size <= 10) {
            action.customFields.forEach { definitionModel ->
                val uid = definitionModel.uid.uidString
                // Any field type other than list is single-select, so toggling a value on such a
                // field replaces the previous value.
                val filter = CustomFieldFilter(
                    model = definitionModel,
                    singleSelect = definitionModel.fieldType != GGIssueCustomFieldDataType.list
                )
                // An existing entry with the same uid is overwritten by a filter built only from
                // the model and singleSelect, so values picked earlier for that field are not
                // copied over.
                customFields[uid] = filter
            }
        }

        // The offered list is replaced in full, whatever the outcome of the size check.
        return currentState.copy(
            filter = currentState.filter.copy(
                customFields = action.customFields
            ),
            filterSelected = currentState.filterSelected.copy(
                customFields = customFields
            )
        )

    }

    /**
     * Adds or removes one custom field in the selection, according to action.selected, keyed by
     * its definition uid string.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyCustomFieldsFilter(
        action: IssueFilterMobius.Action.ApplyCustomFieldsFilter
    ): IssueFilterState {
        // Works on a copy, so currentState keeps its own map.
        val updatedCustomFields = HashMap(currentState.filterSelected.customFields)
        if (action.selected) {
            val uid = action.customFields.uid.uidString
            val filter = CustomFieldFilter(
                model = action.customFields,
                singleSelect = action.customFields.fieldType != GGIssueCustomFieldDataType.list
            )
            // Selecting a field that is already present replaces its entry, and earlier selected
            // values are not taken from the old entry.
            updatedCustomFields[uid] = filter
        } else {
            // Removing a uid that is not present leaves the map unchanged.
            updatedCustomFields.remove(action.customFields.uid.uidString)
        }

        return currentState.copy(
            filterSelected = currentState.filterSelected.copy(
                customFields = updatedCustomFields
            )
        )
    }

    private fun Next.Builder<IssueFilterState, Effect, Event>.searchCustomFields(
        action: IssueFilterMobius.Action.SearchCustomFields
    ): IssueFilterState {
        // Collects the offered definitions whose title contains the search text, ignoring case, in
        // their original order. The result goes only to filterSearchable.
        val customFields = arrayListOf<GGIssueCustomFieldDefinitionModel>()
        currentState.filter.customFields.forEach { customFieldDefinition ->
            if (customFieldDefinition.title.contains(action.search, true)) {
                customFields.add(customFieldDefinition)
            }
        }

        return currentState.copy(
            filterSearchable = currentState.filterSearchable.copy(
                customFields = customFields
            )
        )
    }

    private fun Next.Builder<IssueFilterState, Effect, Event>.fetchCurrentCustomField(
        action: IssueFilterMobius.Action.FetchCurrentCustomField
    ) : IssueFilterState{
        // Only registers FetchCustomFieldDefinition for the uid. The state is returned unchanged,
        // and the definition comes back as ApplyCurrentCustomFieldDefinitionModel.
        addEffect(Effect.FetchCustomFieldDefinition(action.definitionUid))

        return currentState
    }

    private fun Next.Builder<IssueFilterState, Effect, Event>.applyCurrentCustomFieldDefinitionModel(
        action: IssueFilterMobius.Action.ApplyCurrentCustomFieldDefinitionModel
    ): IssueFilterState {
        // The model for the current filter comes from the offered list, matched by uid, not from
        // the fetched definition. The fetched definition is stored separately in
        // currentCustomFieldDefinitionModel.
        val modelWithCustomValues = currentState.filter
            .customFields.find { it.uid == action.customFieldDefinition.uid }

        // copy keeps the selectedValues of the current filter. If no offered definition matches,
        // model is null and singleSelect becomes true, because null is not equal to list.
        val currentCustomFieldFilter = currentState.filter.currentCustomFieldFilter
            .copy(
                model = modelWithCustomValues,
                singleSelect = modelWithCustomValues?.fieldType != GGIssueCustomFieldDataType.list
            )

        return currentState.copy(
            filter = currentState.filter.copy(
                currentCustomFieldDefinitionModel = action.customFieldDefinition,
                currentCustomFieldFilter = currentCustomFieldFilter
            )
        )
    }

    private fun Next.Builder<IssueFilterState, Effect, Event>.clearCurrentCustomFieldValue(): IssueFilterState {
        // Empties the chosen values of the field being edited and writes the result both to the
        // current filter and to the selected map.
        return updateCurrentAndSelectedFilter(
            currentState = currentState,
            newSelectedValues = LinkedHashSet()
        )
    }

    /**
     * Adds or removes one option of the field being edited, so that the current filter and its
     * entry in filterSelected.customFields hold the same set. The action's cursorIndex is stored
     * with the result.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.toggleCustomFieldValue(
        action: IssueFilterMobius.Action.ToggleCustomFieldValue
    ): IssueFilterState {
        // The entry is looked up by the current filter's model uid. When there is no such entry,
        // for example after ClearCustomFields, the action is ignored and the state returned
        // unchanged.
        val selected = currentState.filterSelected.customFields[
            currentState.filter.currentCustomFieldFilter.model?.uid?.uidString
        ] ?: return currentState

        // Starts from the values stored in filterSelected rather than those in the current filter.
        // They are copied into a new LinkedHashSet, which keeps insertion order and leaves the
        // stored set untouched.
        val selectedClone = LinkedHashSet(selected.selectedValues)
        if (currentState.filter.currentCustomFieldFilter.singleSelect) {
            // Single-select fields hold at most one value: the set is emptied first, so selecting
            // B while {A} is held gives {B}, and deselecting gives an empty set.
            selectedClone.clear()
        }

        if (action.selected)
            // For a multi-select list field, {A} plus B gives {A, B} in that order. Removing an
            // absent value changes nothing.
            selectedClone.add(action.value)
        else
            selectedClone.remove(action.value)

        val currentCustomFieldFilter = currentState.filter.currentCustomFieldFilter
            .copy(selectedValues = selectedClone)

        val updatedCustomFields = HashMap(currentState.filterSelected.customFields)
        // The stored entry keeps its own other fields and takes only the new set, unlike
        // updateCurrentAndSelectedFilter, which stores a copy of the whole current filter.
        val updatedFilter = currentState.filterSelected.customFields[
            currentCustomFieldFilter.model?.uid?.uidString
        ]?.copy(selectedValues = selectedClone)
        updatedCustomFields[currentCustomFieldFilter.model?.uid?.uidString] = updatedFilter

        // cursorIndex is written only by this action.
        return currentState.copy(
            filter = currentState.filter.copy(
                currentCustomFieldFilter = currentCustomFieldFilter
            ),
            filterSelected = currentState.filterSelected.copy(
                customFields = updatedCustomFields
            ),
            cursorIndex = action.cursorIndex
        )
    }

    /** Update current filter and selected filter inside [IssueFilterState] based on the
     *  selectedValues param.
     */
    private fun updateCurrentAndSelectedFilter(
        currentState: IssueFilterState,
        newSelectedValues: LinkedHashSet<GGIssueCustomFieldListOptionModel>
    ): IssueFilterState {
        // Reads the state passed in, not a builder's currentState, so it works on whatever state
        // the caller supplies.
        val currentCustomFieldFilter = currentState.filter.currentCustomFieldFilter
            .copy(selectedValues = newSelectedValues)

        val updatedCustomFields = HashMap(currentState.filterSelected.customFields)
        // Removing before putting leaves one entry for the uid, holding the new value.
        updatedCustomFields.remove(currentCustomFieldFilter.model?.uid?.uidString)
        // The whole current filter, model and singleSelect included, replaces the stored entry.
        updatedCustomFields[currentCustomFieldFilter.model?.uid?.uidString] = currentCustomFieldFilter.copy()

        return currentState.copy(
            filter = currentState.filter.copy(currentCustomFieldFilter = currentCustomFieldFilter),
            filterSelected = currentState.filterSelected.copy(customFields = updatedCustomFields)
        )
    }

    private fun Next.Builder<IssueFilterState, Effect, Event>.setPublishStatesAvailable(
        action: IssueFilterMobius.Action.SetPublishStatesAvailable
    ): IssueFilterState {
        // Stores the offered publish states; the chosen one in filterSelected is left as it is.
        return currentState.copy(
            filter = currentState.filter.copy(
                publishStates = action.publishStates
            )
        )
    }

    private fun Next.Builder<IssueFilterState, Effect, Event>.applyPublishState(
        action: IssueFilterMobius.Action.ApplyPublishState
    ): IssueFilterState {
        // Replaces the publish-state choice. ClearPublishState and clearAllFilters set it back to
        // BOTH.
        return currentState.copy(
            filterSelected = currentState.filterSelected.copy(
                publishState = action.publishState
            )
        )
    }

    /**
     * Stores the offered created-date ranges without changing the chosen one.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.setCreatedDatesAvailable(
        action: IssueFilterMobius.Action.SetCreatedDatesAvailable
    ) = currentState.copy(
        filter = currentState.filter.copy(
            createdDates = action.createdDates
        )
    )

    /**
     * Single-choice filter: a new created-date range overwrites the previous one, and
     * ClearCreatedDate and clearAllFilters set it back to null.
     */
    private fun Next.Builder<IssueFilterState, Effect, Event>.applyCreatedDateFilter(
        action: IssueFilterMobius.Action.ApplyCreatedDateFilter
    ) = currentState.copy(
        filterSelected = currentState.filterSelected.copy(
            createdDate = action.createdDate
        )
    )

}
