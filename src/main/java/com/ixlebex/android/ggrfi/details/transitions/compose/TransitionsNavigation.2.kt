package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.android.components.extensions.toOneList
import com.ixlebex.android.components.extensions.toUsersRolesAndCompanies
import com.ixlebex.android.components.users.CallingSource
import com.ixlebex.android.components.users.ListHeaderSettings
import com.ixlebex.android.components.users.ListSelectionType
import com.ixlebex.android.components.users.State
import com.ixlebex.android.components.users.UserDataSource
import com.ixlebex.android.components.users.UserSelectionMode
import com.ixlebex.android.components.users.UserSelectionNavigation
import com.ixlebex.android.components.users.UsersRolesAndCompaniesModel
import com.ixlebex.android.components.users.UsersScreen
import com.ixlebex.android.components.users.UsersScreenComposeMobius
import com.ixlebex.android.ggrfi.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import timber.log.Timber

@Composable
private fun AnimatedContentScope.TransitionsNavigationContent(
  entry: NavBackStackEntry,
  coreviewers: String,
  watchers: String,
  transitionsState: AcsRfiMRTransitionsMobius.State,
  transitionTo: RfiStatus,
  usersMobiusFactory: UsersScreenComposeMobius.FactoryFactory,
  navController: NavHostController,
  transitionsMobius: AcsRfiMRTransitionsMobius
) {
  // Each required navigation argument throws when missing, so a route that omits one fails while
  // this screen is being composed.
  val userScreenType =
    entry.arguments?.getString("user_screen_type") ?: error("Invalid screen typ")
  val selectionType =
    entry.arguments?.getString("selection_type") ?: error("Invalid selection type")
  // Defaults to 0 only when the entry has no arguments bundle.
  val maxAssignees = entry.arguments?.getInt("max_assignees") ?: 0
  val userDataSource =
    entry.arguments?.getString("user_data_source") ?: error("Invalid user data type")
  // Co-reviewer and watcher screens share the members header and search autofocus.
  val isWatcher = userScreenType == coreviewers || userScreenType == watchers
  val listSelectionType = when (selectionType) {
    "SINGLE" -> ListSelectionType.SINGLE
    "MULTI" -> ListSelectionType.MULTI
    else -> ListSelectionType.NONE
  }
  val initialUserSelections = when (userDataSource) {
    "COREVIEWERS" -> transitionsState.coReviewersStrings?.toOneList()?.toSet()
        ?: emptySet()
    "WATCHERS" -> transitionsState.watchersStrings?.toOneList()?.toSet()
        ?: emptySet()
    "REVIEWERS", "MANAGERS"
    -> transitionsState.reviewersStrings?.users?.toSet()
        ?: emptySet()
    "RETURN_TO_REVIEWERS" -> transitionsState.returnToReviewersStrings?.users?.toSet()
        ?: emptySet()
    else -> emptySet()
  }
  // Users that cannot be picked for the given data source
  val exclusions = when (userDataSource) {
    "MANAGERS" -> transitionsState.usersPerStatusMap[RfiStatus.SUBMITTED]?.map { it.autodeskId }
        ?.toSet()
        ?: emptySet()
    "REVIEWERS" -> {
      // Reviewers exclude users listed for the target status, while managers exclude users listed
      // for SUBMITTED.
      transitionsState.usersPerStatusMap[transitionTo]?.map { it.autodeskId }?.toSet()
          ?: emptySet()
    }
    "RETURN_TO_REVIEWERS" -> transitionsState.rfiModel?.rfiDetailsModel?.architects?.toSet()
        ?: emptySet()
    else -> emptySet()
  }
  val mobiusFactory = usersMobiusFactory.create(
      exclusions, initialUserSelections, listSelectionType, CallingSource.RFI
  )
  // viewModel returns the instance already held by the entry, so the factory's exclusions and
  // initial selections apply only on first creation and later recompositions don't refresh them.
  val userSelectionMobius = viewModel<UsersScreenComposeMobius>(factory = mobiusFactory)
  val userSelectionRenderData = userSelectionMobius.renderDataStream.subscribeAsState(State()).value
  // Writes the selected users back to the transition form
  val singleSelectionAndDoneClick = {
    navController.popBackStack()
    val selectedUsersAndRoles =
      userSelectionMobius.currentState.selectedUsers.toList().toUsersRolesAndCompanies()
    when (userDataSource) {
      "COREVIEWERS" -> {
        val coReviewers = transitionsMobius.currentState.coReviewersStrings
        // Nothing is written when the form has no co-reviewer list yet or the selection equals the
        // current one.
        if (coReviewers != null && !coReviewers.isEqual(selectedUsersAndRoles)) {
          transitionsMobius.setCoReviewers(selectedUsersAndRoles)
        }
      }
      "WATCHERS" -> {
        val watchers = transitionsMobius.currentState.watchersStrings
        // Watchers follow the same rule: a null list or an unchanged selection leaves the form as
        // it is.
        if (watchers != null && !watchers.isEqual(selectedUsersAndRoles)) {
          transitionsMobius.setWatchers(selectedUsersAndRoles)
        }
      }
      "REVIEWERS", "MANAGERS" -> {
        // Reviewers and managers are overwritten on every confirm, even when nothing changed.
        transitionsMobius.setReviewers(selectedUsersAndRoles)
      }
      "RETURN_TO_REVIEWERS" -> {
        transitionsMobius.setReturnToReviewers(selectedUsersAndRoles)
      }
      else -> {
        Timber.e("not handling this string")
      }
    }
  }
  val transitionsNavigation = object : UserSelectionNavigation {
    // The passed selection is ignored, so leaving without Done or a single pick keeps the form
    // unchanged.
    override fun closeUserSelectionScreen(selectedUsers: Set<UsersRolesAndCompaniesModel>) {
      navController.navigateUp()
    }

    override fun onSearchStateChanged(isActive: Boolean) {
      userSelectionMobius.isSearchBarOpen().value = isActive
    }
  }
  // valueOf throws IllegalArgumentException unless the argument is exactly a constant name, so the
  // else branches above never run for a value this call rejects.
  UsersScreen(
      maxAssignees,
      userScreenType,
      userSelectionNavigation = transitionsNavigation,
      userDataSource = UserDataSource.valueOf(userDataSource),
      userSelectionMobius = userSelectionMobius,
      userSelectedListHeaderSettings = ListHeaderSettings(
          showResultCount = selectionType == "MULTI",
          headerName = userScreenType,
          seeAllEnabled = false
      ),
      allUsersListHeaderSettings = ListHeaderSettings(
          showResultCount = selectionType == "MULTI",
          headerName = stringResource(
              id = if (isWatcher) com.ixlebex.android.components.R.string.user_header_members
              else com.ixlebex.android.components.R.string.rfi_all
          ),
          seeAllEnabled = false
      ),
      topBarActions = {
        IconButton(onClick = { userSelectionMobius.isSearchBarOpen().postValue(true) }) {}

        if (selectionType == "MULTI") {
          // Done shows only in MULTI mode, and single mode confirms through onSingleUserSelected
          // instead.
          AlloyButton.AlloyButtonFlat(
              onClick = { singleSelectionAndDoneClick() },
              text = stringResource(id = R.string.lbs_done),
              enabled = userSelectionRenderData.didSelectionChange
          )
        }
      },
      userSelectionMode = UserSelectionMode.valueOf(selectionType),
      onSingleUserSelected = singleSelectionAndDoneClick,
      autoFocus = isWatcher
  )
}
