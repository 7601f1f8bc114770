/*
 * Turns each ProjectHubAction plus the current ProjectHubState into a Next that carries the
 * resulting state and any effects to run or events to emit. The screen-creation action leaves
 * state alone and requests seven effects at once: six checks or loads and one analytics effect.
 * Most other actions copy one value from the action into one state field, and a few request
 * further effects or an event instead of, or as well as, doing that. Apart from its arguments, the
 * only input is the injected ProjectType, so the result depends on nothing else.
 */
package com.ixlebex.android.projecthub.viewmodel

import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.domain.ProjectType
import kotlin.collections.setOf
import javax.inject.Inject

/**
 * Implementing the (state, action) -> Next function type lets this object be passed around as a
 * plain function, which is how CreateProjectHubViewModelFactory hands it to ProjectHubMobius.
 */
class ProjectHubUpdater @Inject constructor(private val projectType: ProjectType) :
        (ProjectHubState, ProjectHubAction) -> Next<ProjectHubState, ProjectHubEffect, ProjectHubEvent> {
    /**
     * The conditions are tried top to bottom and the first true one wins, so each action maps to
     * exactly one branch. State changes go through copy with a single named field, so every other
     * field keeps its value from currentState. For example, CheckEmptySheets gives a state whose
     * emptySheets is the action's value, plus the effects LoadIssueStatus and LoadAssignedForms.
     * CheckEmptyFiles stores emptyFiles and also emits CheckEmptyStateFiles with that same value.
     * LoadFileData and CheckForMoreRecentFiles return currentState unchanged with one effect each.
     */
    override fun invoke(
            currentState: ProjectHubState,
            action: ProjectHubAction
    ): Next<ProjectHubState, ProjectHubEffect, ProjectHubEvent> {
        // Order matters: the IXLEBEX check runs before any action check, so for that project type
        // every action keeps state unchanged and emits no effects or events.
        return when {
            (projectType == ProjectType.IXLEBEX) -> Next(currentState)

            (action is ProjectHubAction.CreationViewCreated) ->
                Next(
                        currentState,
                        setOf(
                                ProjectHubEffect.CheckUserAdmin(action.projectId),
                                ProjectHubEffect.LoadBannerInfo(action.projectId),
                                ProjectHubEffect.CheckPhotoIfCaptureAvailable,
                                ProjectHubEffect.LoadEmptySheetsState,
                                ProjectHubEffect.LoadRecentSheets,
                                ProjectHubEffect.LoadEmptyFileState,
                                ProjectHubEffect.Analytics.ProjectHubViewed
                        )
                )

            (action is ProjectHubAction.LoadAdminMemberProject) ->
                Next(
                        currentState.copy(
                                isAdmin = action.isAdmin
                        )
                )

            (action is ProjectHubAction.LoadBannerData) ->
                Next(
                        currentState.copy(
                                name = action.data.userName
                        )
                )

            (action is ProjectHubAction.ShowRecentViewedFiles) ->
                Next(
                        currentState.copy(
                                recentFiles = action.files
                        )
                )

            (action is ProjectHubAction.ShowMoreRecentFiles) ->
                Next(
                        currentState.copy(
                                moreRecentFilesToShow = action.moreRecentFiles
                        )
                )

            (action is ProjectHubAction.CheckEmptySheets) ->
                Next(
                        currentState.copy(emptySheets = action.emptySheets),
                        setOf(ProjectHubEffect.LoadIssueStatus, ProjectHubEffect.LoadAssignedForms)
                )

            (action is ProjectHubAction.CheckEmptyFiles) ->
                Next(
                        currentState.copy(
                                emptyFiles = action.emptyFiles
                        ),
                        events = setOf(
                                ProjectHubEvent.CheckEmptyStateFiles(
                                        action.emptyFiles
                                )
                        )
                )

            (action is ProjectHubAction.LoadFileData) ->
                Next(
                        currentState,
                        ProjectHubEffect.LoadRecentFiles
                )

            (action is ProjectHubAction.CheckForMoreRecentFiles) ->
                Next(
                        currentState,
                        ProjectHubEffect.CheckMoreRecentFiles
                )

            (action is ProjectHubAction.ShowRecentSheets) ->
                Next(
                        currentState.copy(
                                recentSheets = action.sheets
                        )
                )

            (action is ProjectHubAction.ShowRecentIssueStatus) ->
                Next(
                        currentState.copy(
                                issuesStatus = action.issuesStatus
                        )
                )

            (action is ProjectHubAction.ShowAssignedForms) ->
                Next(
                        currentState.copy(
                                assignedForms = action.forms
                        )
                )

            // After this last branch comes an else that throws NoWhenBranchMatchedException, so an
            // action type with no branch here makes the call fail instead of being ignored.
            action is ProjectHubAction.LoadPhotoCapture ->
                Next(
                        currentState.copy(
                                isPhotoCaptureAvailable = action.isAvailable
                        )
                )

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
