/*
 * Builds and shows the reference sections for one workplan task when task references are enabled,
 * and renders nothing otherwise. The public screen builds ReferenceSectionsArguments keyed to the
 * plan and task. It wraps them with the given navigation, dependencies and user flags, a fixed
 * permission rule and build project mode into a ReferenceSectionsState. It then passes that
 * nullable state to a private composable, which lays out ReferenceSections only when the state
 * exists.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.ReferencesPayload
import com.ixlebex.android.components.references.compose.ReferenceSections
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import kotlinx.coroutines.flow.flowOf

object ScheduleWorkplanTaskReferences {
    @Composable
    fun TaskDetailsReferencesScreen(
        projectUid: ProjectUid,
        planUid: ScheduleWorkplanPlanUid,
        taskUid: ScheduleWorkplanTaskUid,
        referenceBackStackEntry: NavBackStackEntry,
        referenceSectionsNavigation: ReferenceSectionsNavigation,
        referenceSectionsDependencies: ReferenceSectionsDependencies,
        userFlags: UserFlags,
        taskReferenceEnabled: Boolean
    ) {
        // The state is null when taskReferenceEnabled is false, and that null makes the section
        // below draw nothing, so no arguments or permissions are built in that case.
        val referenceSectionsState = if (taskReferenceEnabled) {
            // The referrer id joins the plan and task uid strings with a colon, so plan "p1" and
            // task "t9" give "p1:t9", and the same task uid under another plan yields a different
            // id.
            val pageId = "${planUid.uidString}:${taskUid.uidString}"
            val referrerType = ReferrerType.PLAN_TASK
            // Only these ten reference types are passed as referenceTypes for this referrer.
            val shownTypes = listOf(
                ReferenceType.DOCUMENT,
                ReferenceType.PHOTO,
                ReferenceType.ISSUE,
                ReferenceType.SHEETS,
                ReferenceType.ASSET,
                ReferenceType.FORM,
                ReferenceType.ACS_SUBMITTAL,
                ReferenceType.ACS_RFI,
                ReferenceType.SCHEDULE_ACTIVITY,
                ReferenceType.PLAN_TASK
            )
            // Photo references get a PlanTask referencer built from the two separate uid strings
            // rather than from the combined pageId.
            val referencer = Referencer.PlanTask(planUid.uidString, taskUid.uidString)
            // Padding is none here because the wrapping Column already adds horizontal spacingM,
            // and additionalArgs always returns a default-constructed ReferencesPayload.
            val referenceSectionArguments = ReferenceSectionsArguments(
                projectUid = projectUid,
                referrerUid = pageId,
                referrerType = referrerType,
                referenceTypes = shownTypes,
                photoReferencer = referencer,
                paddingInDp = Dimens.none,
                additionalArgs = { ReferencesPayload() }
            )
            ReferenceSectionsState(
                backStackEntry = referenceBackStackEntry,
                dependencies = referenceSectionsDependencies,
                arguments = referenceSectionArguments,
                navigation = referenceSectionsNavigation,
                permissions = object : ReferenceSectionsPermissions {
                    // Each call returns a one-value flow that is true only for Add and false for
                    // every other action, whatever the reference type.
                    override fun canPerformAction(type: ReferenceType, action: ReferenceSectionsPermissions.Action) =
                        flowOf(action == ReferenceSectionsPermissions.Action.Add)
                },
                userFlags = userFlags,
                projectMode = ProjectMode.BUILD
            )
        } else {
            null
        }

        TaskDetailsSectionReferences(referenceSectionsState)
    }

    @Composable
    private fun TaskDetailsSectionReferences(referenceSectionsState: ReferenceSectionsState?) {
        // With a null state nothing is emitted, not even the padded Column.
        referenceSectionsState?.let { state ->
            Column(
                modifier = Modifier.padding(horizontal = Dimens.spacingM),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ReferenceSections(state)
            }
        }
    }
}
