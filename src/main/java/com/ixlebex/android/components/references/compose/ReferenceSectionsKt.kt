package com.ixlebex.android.components.references.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.R
import com.ixlebex.android.components.forms.FormReferenceBottomSheetDialog
import com.ixlebex.android.components.references.ReferencePayload
import com.ixlebex.android.components.references.ReferencesPayload
import com.ixlebex.android.components.references.compose.sections.ReferencedForms
import com.ixlebex.android.components.references.compose.sections.ReferencedPlanTasks
import com.ixlebex.android.components.references.compose.sections.ReferencedScheduleActivities
import com.ixlebex.android.components.references.compose.sections.ReferencedSubmittals
import com.ixlebex.android.components.references.toReferenceSource
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ScheduleActivityListAndMissingCount
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.schedule.ScheduleWorkplanTaskListAndMissingCount
import com.ixlebex.android.domain.schedule.ScheduleWorkplanTaskReferenceModel
import com.ixlebex.android.domain.submittalsgg.GGSubmittalListAndMissingCount
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.pgfoundation.ProjectUid

/**
 * This is the submittals section. A null `data` passes a null list to `ReferenceSection`.
 * `useCustomIdentifier` is forwarded to each submittal item.
 */
@Composable
private fun SubmittalsSection(
    data: GGSubmittalListAndMissingCount?,
    showAdd: Boolean,
    useCustomIdentifier: Boolean,
    onAddClicked: () -> Unit,
    onItemClicked: (GGSubmittalReferenceModel) -> Unit,
    onItemLongClicked: (GGSubmittalReferenceModel) -> Unit,
    referenceConditionalText: ReferenceConditionalText
) {
    ReferenceSection(
        data?.submittalList,
        stringResource(R.string.reference_header_submittals),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) {
        ReferencedSubmittals(
            it,
            useCustomIdentifier,
            onItemClicked,
            onItemLongClicked
        )
    }
}

/**
 * This is the schedule activities section. A null `data` passes a null list to `ReferenceSection`.
 */
@Composable
private fun ScheduleActivitiesSection(
    data: ScheduleActivityListAndMissingCount?,
    showAdd: Boolean,
    onAddClicked: () -> Unit,
    onItemClicked: (ScheduleActivityReferenceModel) -> Unit,
    onItemLongClicked: (ScheduleActivityReferenceModel) -> Unit,
    referenceConditionalText: ReferenceConditionalText
) {
    ReferenceSection(
        data?.scheduleActivityList,
        stringResource(R.string.reference_header_schedule_activities),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) {
        ReferencedScheduleActivities(
            it,
            onItemClicked,
            onItemLongClicked
        )
    }
}

/**
 * This is the plan tasks section. Only the click handler is forwarded to the items.
 */
@Composable
private fun PlanTasksSection(
    data: ScheduleWorkplanTaskListAndMissingCount?,
    showAdd: Boolean,
    onAddClicked: () -> Unit,
    onItemClicked: (ScheduleWorkplanTaskReferenceModel) -> Unit,
    onItemLongClicked: (ScheduleWorkplanTaskReferenceModel) -> Unit,
    referenceConditionalText: ReferenceConditionalText
) {
    ReferenceSection(
        data?.taskList,
        stringResource(R.string.reference_header_plan_tasks),
        showAdd,
        referenceConditionalText,
        onAddClicked
    ) {
        ReferencedPlanTasks(it, onItemClicked)
    }
}

/**
 * This is the forms section. It also turns the result of the form bottom sheet into analytics and
 * navigation.
 */
@Composable
private fun FormsSection(
    backStackEntry: NavBackStackEntry,
    navigation: ReferenceSectionsNavigation,
    projectUid: ProjectUid,
    referrerUid: String,
    referrerType: ReferrerType,
    canRemove: Boolean,
    referenceAnalytics: ReferenceAnalytics,
    data: List<FormModel>? = null,
    showAdd: Boolean,
    onAddClicked: () -> Unit,
    onItemClicked: (FormModel) -> Unit,
    onItemLongClicked: (FormModel) -> Unit,
    arguments: ReferenceSectionsArguments
) {
    ReferenceSection(
        data,
        stringResource(R.string.reference_header_forms),
        showAdd,
        arguments.helperTexts[ReferenceType.FORM] as ReferenceConditionalText?,
        onAddClicked
    ) { forms ->

        // Result of the bottom sheet that asks whether to reference an existing form or create a new one
        val formDialogResult = backStackEntry
            .savedStateHandle
            .getLiveData<FormReferenceBottomSheetDialog.FormReferenceSelection>("FormReferenceBottomSheetDialogResult")
            .observeAsState()

        formDialogResult.value?.apply {
            // Clear the result as soon as it is read so it is handled once. Otherwise the value
            // stays in the saved state, and recomposing or returning to this entry would log
            // analytics and navigate again. The null this writes comes back through the observer
            // and is skipped by the `?.apply`.
            backStackEntry.savedStateHandle["FormReferenceBottomSheetDialogResult"] =
                null

            // This is logged for every non-null selection, including values that reach the no-op
            // branch below.
            referenceAnalytics.add(
                projectUid.uidString,
                referrerType.toReferenceSource(),
                referrerUid,
                ReferenceAnalytics.ReferenceType.FORM,
                getAnalyticsOption(referrerType)
            )

            // Only `Existing` and `New` lead anywhere. Any other selection is logged but otherwise
            // ignored.
            when (this) {

                FormReferenceBottomSheetDialog.FormReferenceSelection.Existing -> {
                    navigation.navigate(
                        ReferenceSectionsNavigation.Destination.FormReferenceSelection(
                            referrerUid,
                            referrerType,
                            canRemove,
                            data?.map { it.uid }
                        )
                    )
                }
                FormReferenceBottomSheetDialog.FormReferenceSelection.New -> {
                    navigation.navigate(
                        ReferenceSectionsNavigation.Destination.FormTemplateSelection(
                            referrerUid,
                            referrerType,
                            canRemove,
                            (arguments.additionalArgs() as ReferencesPayload).find(
                                ReferencePayload.FormsPayload::class
                            )?.locationUid
                        )
                    )
                }
                else -> {
                    /* no Op */
                }
            }

        }

        ReferencedForms(
            forms,
            onItemClicked,
            onItemLongClicked
        )
    }
}
