/*
 * Lays out the users screen body as one full-size column. At most one banner goes at the top: the
 * limit banner when the total has reached its limit, otherwise the warning banner when the total
 * exceeds the warning count. Below it comes the search results list while a query is typed, or
 * else the full list. When there is nothing to display and loading has finished, an empty-state
 * illustration takes their place. Both list paths take the same selection callbacks and limit
 * values, so selection rules match in and out of search.
 */
package com.ixlebex.android.components.users

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.SearchViewMobius

/**
 * A null limitTotalUsersCount or warningBannerItemCount turns that banner off; a null banner
 * composable means the banner is never drawn even when its condition holds.
 */
@Composable
internal fun usersScreenContent(
    limitTotalUsersCount: Int?,
    warningBannerItemCount: Int?,
    limitBannerComposable: (@Composable () -> Unit)?,
    warningBannerComposable: (@Composable () -> Unit)?,
    state: State,
    mobius: SearchViewMobius,
    selectionMode: UserSelectionMode,
    singleSelectionClick: () -> Unit,
    multiSelectionItemClick: () -> Unit,
    maxAssignees: Int,
    allowRolesAndCompanies: Boolean,
    totalUsersCount: Int,
    onLimitReached: () -> Unit,
    selectedHeader: ListHeaderSettings,
    usersHeader: ListHeaderSettings,
    usersDataSource: UserDataSource,
    title: String
) {
    run {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // With a limit of 50, the limit counts as reached at a total of exactly 50, because
            // the test is >=.
            val totalUsersCountLimitReached = null != limitTotalUsersCount && totalUsersCount >= limitTotalUsersCount
            // The warning is shown only when the totalUsersCountLimit hasn't been reached hence the boolean check
            val showWarningBanner = null != warningBannerItemCount && totalUsersCount > warningBannerItemCount && !totalUsersCountLimitReached
            // The limit banner takes priority. With a warning count of 40 and a limit of 50, a
            // total of 45 shows the warning, 50 shows only the limit banner, and 40 shows neither,
            // since the warning test is strict.
            if (totalUsersCountLimitReached) {
                limitBannerComposable?.invoke()
            } else if (showWarningBanner) {
                warningBannerComposable?.invoke()
            }
            if (thereAreUsersToDisplay(state)) {
                // Any non-empty query, even a single character, switches to the search list.
                when (state.queryText.length > 0) {
                    true -> {
                        // mobius is cast to UsersScreenComposeMobius, so a SearchViewMobius of any
                        // other type throws ClassCastException here; selectedUsers is turned into
                        // a List with toList before it is passed.
                        SearchUserList(
                            mobius as UsersScreenComposeMobius, state.currentAutodeskUserId, selectionMode,
                            singleSelectionClick,
                            multiSelectionItemClick, maxAssignees, state.selectedUsers.toList(),
                            state.usersCompaniesAndRolesContainer.users,
                            state.usersCompaniesAndRolesContainer.companies,
                            state.usersCompaniesAndRolesContainer.roles, allowRolesAndCompanies,
                            state.companyMemberCount, state.roleMemberCount, totalUsersCountLimitReached,
                            totalUsersCount, limitTotalUsersCount, onLimitReached
                        )
                    }
                    else -> {
                        // Unlike the search list, the full list also receives the selected and
                        // users header settings and the data source.
                        UserList(
                            maxAssignees,
                            state.usersCompaniesAndRolesContainer.users,
                            state.usersCompaniesAndRolesContainer.companies,
                            state.usersCompaniesAndRolesContainer.roles,
                            state.selectedUsers.toList(),
                            selectedHeader,
                            usersHeader,
                            state.currentAutodeskUserId,
                            mobius as UsersScreenComposeMobius,
                            state.companyMemberCount,
                            state.roleMemberCount,
                            selectionMode, singleSelectionClick, multiSelectionItemClick,
                            allowRolesAndCompanies, usersDataSource, totalUsersCountLimitReached,
                            totalUsersCount, limitTotalUsersCount, onLimitReached
                        )
                    }
                }
            } else if (!state.isLoading) {
                // Shown only after loading completes, so an empty result while loading leaves only
                // the banners visible.
                AlloyEmptyState.AlloyEmptyState(
                    adjustEmptyStateTitle(title),
                    image = painterResource(R.drawable.illustration_people_heads_grey),
                    description = adjustEmptyStateDescription(title)
                )
            }
        }
    }
}
