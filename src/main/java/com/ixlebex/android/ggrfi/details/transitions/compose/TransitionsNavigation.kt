/*
 * Hosts the transition flow in a NavHost with two destinations, the transition screen and a user
 * picker. The start destination chooses the transition composable from the transition name. It
 * gives that composable click handlers that navigate to the picker with a route carrying the
 * picker title, a data source name, a selection mode and, for reviewers, a maximum number of
 * assignees. The picker builds its own mobius from the current transition state, which supplies
 * both the initial selection and the users to exclude. On Done or a single pick, the picker pops
 * back and writes the chosen users into transitionsMobius. The target status used by both
 * destinations is computed on each composition from the requested status and the current type.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.IconButton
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
import com.ixlebex.android.components.users.UsersScreen
import com.ixlebex.android.components.users.UsersScreenComposeMobius
import com.ixlebex.android.ggrfi.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import timber.log.Timber
import unnamed.SubmitResponse
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams

/**
 * Grey search icon, used as the content of the picker's search button.
 */
private val lambda1: @Composable () -> Unit =
    {
        AlloyImage.AlloyIconView(
            painter = rememberVectorPainter(Icons.Filled.Search),
            tint = AlloyTint.gray,
        )
    }

/**
 * User picker destination. It reads the route arguments of entry, builds the picker's initial
 * selection and exclusions from transitionsState, and gives UsersScreen a confirm action that
 * writes the selection back through transitionsMobius. coreviewers and watchers are picker titles;
 * they are compared with the screen type argument to choose the list header and whether roles and
 * companies are allowed.
 */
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
  // A missing path argument ends in error, which throws IllegalStateException; max_assignees
  // instead falls back to 0.
  val userScreenType =
    entry.arguments?.getString("user_screen_type") ?: error("Invalid screen typ")
  val selectionType =
    entry.arguments?.getString("selection_type") ?: error("Invalid selection type")
  // The nav argument already defaults to 0; the elvis covers a null arguments bundle.
  val maxAssignees = entry.arguments?.getInt("max_assignees") ?: 0
  val userDataSource =
    entry.arguments?.getString("user_data_source") ?: error("Invalid user data type")
  // Co-reviewer and watcher screens share the members header and also list roles and companies.
  val isWatcher = userScreenType == coreviewers || userScreenType == watchers
  // Any value other than SINGLE and MULTI maps to NONE here.
  val listSelectionType = when (selectionType) {
    "SINGLE" -> ListSelectionType.SINGLE
    "MULTI" -> ListSelectionType.MULTI
    else -> ListSelectionType.NONE
  }
  // Seeds the picker with what the form already holds. A null list, or a data source not listed
  // here, starts with nothing selected. Reviewers and managers share the reviewers list.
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
      // Users already tied to the target status cannot be picked as reviewers; a missing map entry
      // excludes nobody.
      transitionsState.usersPerStatusMap[transitionTo]?.map { it.autodeskId }?.toSet()
          ?: emptySet()
    }
    "RETURN_TO_REVIEWERS" -> transitionsState.rfiModel?.rfiDetailsModel?.architects?.toSet()
        ?: emptySet()
    else -> emptySet()
  }
  // Exclusions, initial selection and list mode are fixed in the factory, together with the RFI
  // calling source.
  val mobiusFactory = usersMobiusFactory.create(
      exclusions, initialUserSelections, listSelectionType, CallingSource.RFI
  )
  // viewModel inside a NavHost destination is scoped to that back stack entry, so each opening of
  // the picker gets its own mobius, cleared when the entry leaves.
  val userSelectionMobius = viewModel<UsersScreenComposeMobius>(factory = mobiusFactory)
  // State() is shown until the picker's stream emits; its didSelectionChange enables the Done
  // button.
  val userSelectionRenderData = userSelectionMobius.renderDataStream.subscribeAsState(State()).value
  // Writes the selected users back to the transition form
  val singleSelectionAndDoneClick = {
    navController.popBackStack()
    val selectedUsersAndRoles =
      userSelectionMobius.currentState.selectedUsers.toList().toUsersRolesAndCompanies()
    when (userDataSource) {
      "COREVIEWERS" -> {
        // The picker is popped first, then its current selection is read and converted to users,
        // roles and companies. Co-reviewers are written only when the form already has a list and
        // the picks differ from it; a null list or an equal selection leaves the form unchanged.
        val coReviewers = transitionsMobius.currentState.coReviewersStrings
        if (coReviewers != null && !coReviewers.isEqual(selectedUsersAndRoles)) {
          transitionsMobius.setCoReviewers(selectedUsersAndRoles)
        }
      }
      "WATCHERS" -> {
        // Same rule as for co-reviewers: no write for a null list or an unchanged selection.
        val watchers = transitionsMobius.currentState.watchersStrings
        if (watchers != null && !watchers.isEqual(selectedUsersAndRoles)) {
          transitionsMobius.setWatchers(selectedUsersAndRoles)
        }
      }
      "REVIEWERS", "MANAGERS" -> {
        // Reviewers and managers are always written, even when unchanged, and both go to the
        // reviewers list.
        transitionsMobius.setReviewers(selectedUsersAndRoles)
      }
      "RETURN_TO_REVIEWERS" -> {
        // Return-to-reviewers picks go to their own list in the state.
        transitionsMobius.setReturnToReviewers(selectedUsersAndRoles)
      }
      else -> {
        // Unknown data sources only log an error; the picker has already been popped.
        Timber.e("not handling this string")
      }
    }
  }
  // valueOf throws IllegalArgumentException unless the argument is exactly a constant name, so the
  // else branches above never run for a value this call rejects.
  // Back leaves without Done or a single pick, so the form keeps its selection.
  UsersScreen(
      maxAssignees,
      userScreenType,
      onBackClick = { navController.navigateUp() },
      usersDataSource = UserDataSource.valueOf(userDataSource),
      mobius = userSelectionMobius,
      selectedHeader = ListHeaderSettings(
          showHeader = true,
          title = userScreenType,
          showCountNumber = selectionType == "MULTI"
      ),
      usersHeader = ListHeaderSettings(
          showHeader = true,
          title = stringResource(
              id = if (isWatcher) com.ixlebex.android.components.R.string.user_header_members
              else com.ixlebex.android.components.R.string.rfi_all
          ),
          showCountNumber = selectionType == "MULTI"
      ),
      actions = {
        IconButton(onClick = { userSelectionMobius.isSearchBarOpen.postValue(true) }, content = lambda1)

        if (selectionType == "MULTI") {
          // Done shows only in MULTI mode, and single mode confirms through singleSelectionClick
          // instead.
          AlloyButton.AlloyButtonFlat(
              onClick = { singleSelectionAndDoneClick() },
              text = stringResource(id = R.string.lbs_done),
              enabled = userSelectionRenderData.didSelectionChange
          )
        }
      },
      selectionMode = UserSelectionMode.valueOf(selectionType),
      singleSelectionClick = singleSelectionAndDoneClick,
      // Co-reviewers and watchers hold users, roles and companies; the other lists hold users.
      allowRolesAndCompanies = isWatcher
  )
}

/**
 * Entry point of the transition flow. It resolves the picker titles from string resources, derives
 * the target status and declares the two destinations, which both receive the same
 * transitionsState and transitionTo.
 */
@Composable
fun AcsRfiTranstionNavigation(
    transitionDataMR: AcsRfiNavigationViewModel.TransitionDataMR,
    navController: NavHostController,
    onBackClick: () -> Unit,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    responsesMobius: AcsRfiResponsesMobius,
    viewSubmittedResponsesClick: () -> Unit,
    onDuedateClick: () -> Unit,
    usersMobiusFactory: UsersScreenComposeMobius.FactoryFactory,
    transitionsState: AcsRfiMRTransitionsMobius.State,
    submitButtonClick: () -> Unit,
    showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    showMaintenanceBanner: Boolean,
    keepPrevResponsesEnabled: Boolean,
    orAttachmentsEnabled: Boolean,
    orAttachmentsPhase2Enabled: Boolean,
    oRAttachmentComponentParams: AttachmentComponentParams?,
    responseAttachmentComponentParams: AttachmentComponentParams?
) {
    // These titles go into picker routes and are compared again with the route argument inside the
    // picker, so both uses must stay the same string. In workflow B, coordinator replaces
    // reviewers as the title.
    val reviewers = stringResource(id = R.string.rfi_reviewers)
    val coordinator = stringResource(id = R.string.rfi_transition_coordinator)
    val coreviewers = stringResource(id = R.string.rfi_detail_coreviewers_header)
    val watchers = stringResource(id = R.string.rfi_detail_watchers_header)
    val managers = stringResource(id = R.string.rfi_detail_managers_header)

    // Recomputed on each composition, so a change of type updates the target given to both
    // destinations.
    val transitionTo = Updater.getStatusAccordingToType(
        transitionDataMR.statusToTransitionTo,
        transitionsState.type
    )

    NavHost(
        navController = navController,
        startDestination = Navigation.TransitionScreen.route
    ) {

        // Transition screen, the start destination.
        composable(route = Navigation.TransitionScreen.route) {
            TransitionScreenContent(
                transitionDataMR,
                onBackClick,
                onDuedateClick,
                transitionsMobius,
                submitButtonClick,
                showBanner,
                showMaintenanceBanner,
                transitionTo,
                keepPrevResponsesEnabled,
                viewSubmittedResponsesClick,
                orAttachmentsEnabled,
                orAttachmentsPhase2Enabled,
                oRAttachmentComponentParams,
                responsesMobius,
                responseAttachmentComponentParams,
                navController,
                managers,
                coreviewers,
                watchers,
                reviewers,
                transitionsState,
                coordinator
            )
        }

        // The path arguments are required, in the order title, data source, selection mode.
        // max_assignees is an optional Int query argument with default 0, so routes without it
        // still match. For example, the watchers click navigates to the UserScreen route followed
        // by the watchers title, then /WATCHERS and /MULTI.
        composable(
            route = "${Navigation.UserScreen.route}/{user_screen_type}/{user_data_source}/{selection_type}" +
                "?max_assignees={max_assignees}",
            arguments = listOf(
                navArgument("user_screen_type") {
                    type = NavType.StringType
                },
                navArgument("selection_type") {
                    type = NavType.StringType
                },
                navArgument("user_data_source") {
                    type = NavType.StringType
                },
                navArgument("max_assignees") {
                    type = NavType.IntType
                    defaultValue = 0
                }
            )
        ) {
            TransitionsNavigationContent(
                it,
                coreviewers,
                watchers,
                transitionsState,
                transitionTo,
                usersMobiusFactory,
                navController,
                transitionsMobius
            )
        }
    }
}

/**
 * Co-reviewers picker in MULTI mode with no assignee limit in the route, so max_assignees takes
 * its default of 0.
 */
private fun navigateToCoReviewers(navController: NavHostController, coreviewers: String) {
    navController.navigate(
        "${Navigation.UserScreen.route}" +
            "/$coreviewers" +
            "/COREVIEWERS" +
            "/MULTI"
    )
}

/**
 * Watchers picker in MULTI mode, with the same route shape as co-reviewers.
 */
private fun navigateToWatchers(navController: NavHostController, watchers: String) {
    navController.navigate(
        "${Navigation.UserScreen.route}" +
            "/$watchers" +
            "/WATCHERS" +
            "/MULTI"
    )
}

/**
 * Managers picker in SINGLE mode with no assignee limit in the route.
 */
private fun navigateToManagers(navController: NavHostController, managers: String) {
    navController.navigate(
        "${Navigation.UserScreen.route}" +
            "/$managers" +
            "/MANAGERS" +
            "/SINGLE"
    )
}

/**
 * Reviewers picker. The data source and mode are written by enum name, which the picker turns back
 * with valueOf, and maxAssigness goes into the query argument; the selection mode defaults to
 * MULTI.
 */
private fun navigateToReviewers(
    navController: NavHostController,
    reviewers: String,
    maxAssigness: Int,
    userDataSource: UserDataSource,
    selectionMode: UserSelectionMode = UserSelectionMode.MULTI
) {
    navController.navigate(
        "${Navigation.UserScreen.route}" +
            "/$reviewers" +
            "/${userDataSource.name}" +
            "/${selectionMode.name}" +
            "?max_assignees=$maxAssigness"
    )
}

/**
 * Click handler object that opens the managers picker; being a Function0, it fits any () -> Unit
 * parameter.
 */
internal class ManagersNavigationClick(
    private val navController: NavHostController,
    private val managers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToManagers(navController, managers)
    }
}

/**
 * Click handler object that opens the co-reviewers picker.
 */
internal class CoReviewersNavigationClick(
    private val navController: NavHostController,
    private val coreviewers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToCoReviewers(navController, coreviewers)
    }
}

/**
 * Behaves the same as CoReviewersNavigationClick.
 */
internal class CoReviewersNavigationClick2(
    private val navController: NavHostController,
    private val coreviewers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToCoReviewers(navController, coreviewers)
    }
}

/**
 * Behaves the same as CoReviewersNavigationClick.
 */
internal class CoReviewersNavigationClick3(
    private val navController: NavHostController,
    private val coreviewers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToCoReviewers(navController, coreviewers)
    }
}

/**
 * Click handler object that opens the watchers picker.
 */
internal class WatchersNavigationClick(
    private val navController: NavHostController,
    private val watchers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToWatchers(navController, watchers)
    }
}

/**
 * Behaves the same as WatchersNavigationClick.
 */
internal class WatchersNavigationClick2(
    private val navController: NavHostController,
    private val watchers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToWatchers(navController, watchers)
    }
}

/**
 * Behaves the same as WatchersNavigationClick.
 */
internal class WatchersNavigationClick3(
    private val navController: NavHostController,
    private val watchers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToWatchers(navController, watchers)
    }
}

/**
 * Opens the reviewer picker with the RETURN_TO_REVIEWERS data source in MULTI mode, so the picks
 * go to the return-to-reviewers list. The assignee limit is computed at click time from the state
 * and target captured when the object was built.
 */
internal class ReviewersNavigationClick(
    private val navController: NavHostController,
    private val reviewers: String,
    private val transitionsState: AcsRfiMRTransitionsMobius.State,
    private val transitionTo: RfiStatus
) : Function0<Unit> {
    override fun invoke() {
        // Without RFI details no assignee limit is known, so 0 is passed
        val maxAssignees = transitionsState.rfiModel
            ?.rfiDetailsModel?.maxAllowedNumberOfAssignees(transitionTo) ?: 0
        navigateToReviewers(
            navController,
            reviewers,
            maxAssignees,
            UserDataSource.RETURN_TO_REVIEWERS
        )
    }
}

/**
 * The start destination: shows the screen of the requested transition. The user pickers it opens
 * are titled with the given strings; reviewers are picked with the limit the RFI allows for the
 * target status (0 without RFI details).
 */
@Composable
private fun TransitionScreenContent(
    transitionDataMR: AcsRfiNavigationViewModel.TransitionDataMR,
    onBackClick: () -> Unit,
    onDuedateClick: () -> Unit,
    transitionsMobius: AcsRfiMRTransitionsMobius,
    submitButtonClick: () -> Unit,
    showBanner: (AcsRfiNavigationViewModel.TransitionName) -> Unit,
    showMaintenanceBanner: Boolean,
    transitionTo: RfiStatus,
    keepPrevResponsesEnabled: Boolean,
    viewSubmittedResponsesClick: () -> Unit,
    orAttachmentsEnabled: Boolean,
    orAttachmentsPhase2Enabled: Boolean,
    oRAttachmentComponentParams: AttachmentComponentParams?,
    responsesMobius: AcsRfiResponsesMobius,
    responseAttachmentComponentParams: AttachmentComponentParams?,
    navController: NavHostController,
    managers: String,
    coreviewers: String,
    watchers: String,
    reviewers: String,
    transitionsState: AcsRfiMRTransitionsMobius.State,
    coordinator: String
) {
    // In workflow B the reviewer picker chooses the coordinator.
    val reviewersClick = {
        navigateToReviewers(
            navController,
            if (transitionsState.isWorkflowB()) coordinator else reviewers,
            transitionsState.rfiModel?.rfiDetailsModel?.maxAllowedNumberOfAssignees(transitionTo) ?: 0,
            UserDataSource.REVIEWERS
        )
    }
    // Built anew on each composition with the current nav controller and title.
    val coReviewersClick = CoReviewersNavigationClick(navController, coreviewers)
    val watchersClick = WatchersNavigationClick(navController, watchers)

    // Each transition name maps to one screen, and None draws nothing. Only ReturnForReview gets
    // the return-to-reviewers picker; SubmitReview and ForwardToReviewers get reviewersClick with
    // the REVIEWERS source.
    when (transitionDataMR.transitionName) {
        AcsRfiNavigationViewModel.TransitionName.SubmitResponse -> SubmitResponse(
            onBackClick,
            viewSubmittedResponsesClick,
            responsesMobius,
            submitButtonClick,
            showBanner,
            showMaintenanceBanner,
            keepPrevResponsesEnabled,
            responseAttachmentComponentParams
        )
        // Managers are chosen through ManagersNavigationClick, in SINGLE mode.
        AcsRfiNavigationViewModel.TransitionName.SubmitToManager -> SubmitToManager(
            onBackClick,
            ManagersNavigationClick(navController, managers),
            onDuedateClick,
            transitionsMobius,
            submitButtonClick,
            showBanner,
            showMaintenanceBanner
        )
        AcsRfiNavigationViewModel.TransitionName.SubmitOfficialResponse -> SubmitOfficialResponse(
            onBackClick,
            viewSubmittedResponsesClick,
            transitionsMobius,
            submitButtonClick,
            showBanner,
            showMaintenanceBanner,
            orAttachmentsEnabled,
            orAttachmentsPhase2Enabled,
            oRAttachmentComponentParams
        )
        // The reviewers click here writes to the return-to-reviewers list, which ReturnForReview
        // displays.
        AcsRfiNavigationViewModel.TransitionName.ReturnForReview -> ReturnForReview(
            onBackClick,
            ReviewersNavigationClick(navController, reviewers, transitionsState, transitionTo),
            coReviewersClick,
            onDuedateClick,
            watchersClick,
            transitionsMobius,
            submitButtonClick,
            showBanner,
            transitionTo,
            showMaintenanceBanner,
            keepPrevResponsesEnabled
        )
        // No reviewer picker is passed; the coordinator field on that screen is display-only.
        AcsRfiNavigationViewModel.TransitionName.ReturnToCoordinator -> ReturnToCoordinator(
            onBackClick,
            coReviewersClick,
            onDuedateClick,
            watchersClick,
            transitionsMobius,
            submitButtonClick,
            showBanner,
            showMaintenanceBanner,
            transitionTo,
            keepPrevResponsesEnabled
        )
        AcsRfiNavigationViewModel.TransitionName.SubmitReview -> SubmitForReview(
            onBackClick,
            reviewersClick,
            coReviewersClick,
            watchersClick,
            onDuedateClick,
            transitionsMobius,
            submitButtonClick,
            showBanner,
            showMaintenanceBanner
        )
        AcsRfiNavigationViewModel.TransitionName.ForwardToReviewers -> ForwardToReviewers(
            onBackClick,
            reviewersClick,
            coReviewersClick,
            transitionsMobius,
            submitButtonClick,
            showBanner,
            showMaintenanceBanner
        )
        AcsRfiNavigationViewModel.TransitionName.Close -> CloseAndDistribute(
            onBackClick,
            viewSubmittedResponsesClick,
            transitionsMobius,
            watchersClick,
            submitButtonClick,
            showBanner,
            transitionTo,
            showMaintenanceBanner,
            orAttachmentsEnabled,
            orAttachmentsPhase2Enabled,
            oRAttachmentComponentParams
        )
        AcsRfiNavigationViewModel.TransitionName.Reopen -> Reopen(
            onBackClick,
            transitionsMobius,
            submitButtonClick,
            showBanner,
            transitionTo,
            showMaintenanceBanner
        )
        AcsRfiNavigationViewModel.TransitionName.None -> Unit
    }
}
