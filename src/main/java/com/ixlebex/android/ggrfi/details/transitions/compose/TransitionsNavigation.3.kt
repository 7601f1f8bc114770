package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.users.UserDataSource
import com.ixlebex.android.components.users.UserSelectionMode
import com.ixlebex.android.components.users.UsersScreenComposeMobius
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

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
    showBanner: (Banner) -> Unit,
    showMaintenanceBanner: Boolean,
    keepPrevResponsesEnabled: Boolean,
    orAttachmentsEnabled: Boolean,
    orAttachmentsPhase2Enabled: Boolean,
    oRAttachmentComponentParams: AttachmentComponentParams?,
    responseAttachmentComponentParams: AttachmentComponentParams?
) {
    // stringResource can only be called during composition, so titles are resolved here and passed
    // as plain strings to the click classes, which run outside it.
    val reviewers = stringResource(id = R.string.rfi_reviewers)
    val coordinator = stringResource(id = R.string.rfi_transition_coordinator)
    val coreviewers = stringResource(id = R.string.rfi_detail_coreviewers_header)
    val watchers = stringResource(id = R.string.rfi_detail_watchers_header)
    val managers = stringResource(id = R.string.rfi_detail_managers_header)

    // Computed once per composition and shared by both destinations, so the transition screen and
    // the user picker use the same target status.
    val transitionTo = Updater.getStatusAccordingToType(
        transitionDataMR.statusToTransitionTo,
        transitionsState.type
    )

    // The transition screen is the start destination, and the user picker is pushed on top of it.
    NavHost(
        navController = navController,
        startDestination = Navigation.TransitionScreen.route
    ) {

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

        // Segment order here must match the navigate helpers below: screen title, then
        // UserDataSource name, then UserSelectionMode name. The optional max_assignees query comes
        // last.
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
                    // Only reviewer navigation appends this query, so the co-reviewer, watcher and
                    // manager routes never set it.
                    type = NavType.IntType
                }
            )
        ) {
            // Receives the same transitionsMobius as the transition screen, so choices made here
            // update the state that screen renders.
            UserScreenContent(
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
 * The localized title is placed straight into a path segment, so the string must form a single
 * segment.
 */
private fun navigateToCoReviewers(navController: NavHostController, coreviewers: String) {
    navController.navigate(
        "${Navigation.UserScreen.route}" +
            "/$coreviewers" +
            "/COREVIEWERS" +
            "/MULTI"
    )
}

private fun navigateToWatchers(navController: NavHostController, watchers: String) {
    navController.navigate(
        "${Navigation.UserScreen.route}" +
            "/$watchers" +
            "/WATCHERS" +
            "/MULTI"
    )
}

/**
 * Managers are the only list opened in SINGLE mode; the other helpers use MULTI.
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
 * Reviewer picking is the only path that sends max_assignees, and here the data source is chosen
 * by the caller.
 */
private fun navigateToReviewers(
    navController: NavHostController,
    reviewers: String,
    maxAssigness: Int,
    userDataSource: UserDataSource,
    selectionMode: UserSelectionMode = UserSelectionMode.MULTI
) {
    // Enum names are sent as text, so renaming a UserDataSource or UserSelectionMode constant
    // changes the route the destination receives.
    navController.navigate(
        "${Navigation.UserScreen.route}" +
            "/$reviewers" +
            "/${userDataSource.name}" +
            "/${selectionMode.name}" +
            "?max_assignees=$maxAssigness"
    )
}

/**
 * Each click class wraps one navigate call as a () -> Unit, holding the controller and title it
 * needs.
 */
internal class ManagersNavigationClick(
    private val navController: NavHostController,
    private val managers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToManagers(navController, managers)
    }
}

internal class CoReviewersNavigationClick(
    private val navController: NavHostController,
    private val coreviewers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToCoReviewers(navController, coreviewers)
    }
}

internal class CoReviewersNavigationClick2(
    private val navController: NavHostController,
    private val coreviewers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToCoReviewers(navController, coreviewers)
    }
}

internal class CoReviewersNavigationClick3(
    private val navController: NavHostController,
    private val coreviewers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToCoReviewers(navController, coreviewers)
    }
}

internal class WatchersNavigationClick(
    private val navController: NavHostController,
    private val watchers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToWatchers(navController, watchers)
    }
}

internal class WatchersNavigationClick2(
    private val navController: NavHostController,
    private val watchers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToWatchers(navController, watchers)
    }
}

internal class WatchersNavigationClick3(
    private val navController: NavHostController,
    private val watchers: String
) : Function0<Unit> {
    override fun invoke() {
        navigateToWatchers(navController, watchers)
    }
}

/**
 * transitionTo is taken at construction time, so the assignee limit reflects the status at that
 * moment, not a later one.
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
