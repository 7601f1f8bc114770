/*
 * Renders the suggest-updates sheet or dialog from two Rx streams. A navigation state relay
 * decides whether the screen is shown and which page is visible, and a Mobius render-data stream
 * supplies the form values. Edits and clicks are not applied locally; each is sent to
 * SuggestUpdatesMobius as an Action, or for the root cause row an Effect, and the redrawn form
 * comes from the next emitted state. SuggestUpdatesScreenContentContainer switches between the
 * edit form and the root cause list, and both go through ScheduleBottomSheetOrDialog.ScreenContent
 * with different titles and navigation icons.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.common.ScheduleBottomSheetOrDialog
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose.RootCauseList
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose.SuggestUpdatesDefaultEditSection
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose.SuggestUpdatesMoreOptions
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose.SuggestUpdatesMoreOptionsEditSection
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionField

@Composable
fun SuggestUpdatesScreen(
    stateRelay: BehaviorRelay<ScheduleActivityNavigationViewModel.SuggestUpdatesState>,
    suggestUpdatesMobius: SuggestUpdatesMobius,
    onScreenDismissed: () -> Unit,
    onCloseClick: () -> Unit
) {
    // The relay value can be null before anything is pushed, so falling back to Closed gives
    // subscribeAsState a non-null initial value and the first composition treats the screen as
    // closed until the relay emits.
    val currentState = stateRelay.value ?: ScheduleActivityNavigationViewModel.SuggestUpdatesState.Closed
    val state = stateRelay.subscribeAsState(initial = currentState)
    // Until the Mobius stream emits, render data stays Uninitialized, which the guard below turns
    // into nothing drawn.
    val renderData = suggestUpdatesMobius.renderDataStream.subscribeAsState(initial = SuggestUpdatesMobius.State.Uninitialized)

    AlloyTheme {
        val data = renderData.value
        // Any state that is not Data, Uninitialized included, returns out of the theme block, so
        // not even the ConditionalScreen wrapper is composed; past this check, data is smart-cast
        // to Data.
        if (data == SuggestUpdatesMobius.State.Uninitialized || data !is SuggestUpdatesMobius.State.Data) {
            return@AlloyTheme // Guard against invalid states.
        }
        val sortedRootCause = data.sortedRootCause

        // shouldShow is true only for the Open state; the content lambda reads state.value again,
        // so the page chosen inside follows the latest relay emission.
        ScheduleBottomSheetOrDialog.ConditionalScreen(
            shouldShow = state.value is ScheduleActivityNavigationViewModel.SuggestUpdatesState.Open,
            onScreenDismissed = onScreenDismissed,
            onCloseClick = onCloseClick
        ) {
            val value = state.value
            // The root cause page appears only when the state is Open and its screen is RootCause;
            // any other Open screen value shows the edit form, whose submit button stays disabled
            // until data.changesMade is true.
            SuggestUpdatesScreenContentContainer(
                showRootCauseScreen = value is ScheduleActivityNavigationViewModel.SuggestUpdatesState.Open &&
                    value.screen == ScheduleActivityNavigationViewModel.SuggestUpdatesScreen.RootCause,
                mainContent = { SuggestUpdatesEditFields(suggestUpdatesMobius, data) },
                mainActions = {
                    AlloyButton.AlloyButtonFlat(
                        onClick = { suggestUpdatesMobius.action(SuggestUpdatesMobius.Action.SubmitUpdateSuggestion) },
                        text = stringResource(R.string.submit_button),
                        enabled = data.changesMade
                    )
                },
                rootCauseContent = {
                    RootCauseList(
                        rootCauseEntries = sortedRootCause,
                        onRootCauseClick = { suggestUpdatesMobius.action(SuggestUpdatesMobius.Action.SetRootCause(it)) }
                    )
                },
                onCloseClick = onCloseClick
            )
        }
    }
}

@Composable
private fun ColumnScope.SuggestUpdatesEditFields(
    mobius: SuggestUpdatesMobius,
    data: SuggestUpdatesMobius.State.Data
) {
    // The list is built with the current context's resources, and the first calls below throw
    // NoSuchElementException unless it holds entries for both START_DATE and FINISH_DATE.
    val changedAndUnchanged = with(SuggestionExtensions) { data.createModel.changedAndUnchanged(LocalContext.current.resources) }
    // Start and finish date edits share the SetDate action and differ only by isStartDate; the
    // duration here sends isRemaining = false, while the remaining duration under more options
    // sends true.
    SuggestUpdatesDefaultEditSection(
        // Delay or Cost Impact section
        delay = data.createModel.isDelay,
        onDelayedClick = { mobius.action(SuggestUpdatesMobius.Action.ToggleDelayed) },
        costImpact = data.createModel.isCostImpact,
        onCostImpactClick = { mobius.action(SuggestUpdatesMobius.Action.ToggleCostImpact) },

        // Start Date section
        startDate = data.createModel.startDates.currentDate,
        startDateChange = changedAndUnchanged.first { it.field == SuggestionField.START_DATE },
        isStartDateActual = data.createModel.startDates.isActual,
        showStartDatePicker = data.showStartDatePicker,
        onStartDateClicked = { mobius.action(SuggestUpdatesMobius.Action.ShowStartDatePicker) },
        onStartDateChanged = { date, isActual -> mobius.action(SuggestUpdatesMobius.Action.SetDate(isStartDate = true, date = date, isActual = isActual)) },

        // Finish Date section
        finishDate = data.createModel.endDates.currentDate,
        finishDateChange = changedAndUnchanged.first { it.field == SuggestionField.FINISH_DATE },
        isFinishDateActual = data.createModel.endDates.isActual,
        showFinishDatePicker = data.showFinishDatePicker,
        onFinishDateClicked = { mobius.action(SuggestUpdatesMobius.Action.ShowFinishDatePicker) },
        onFinishDateChanged = { date, isActual -> mobius.action(SuggestUpdatesMobius.Action.SetDate(isStartDate = false, date = date, isActual = isActual)) },

        // Completion and Duration section
        currentPercentComplete = data.createModel.currentPercentage,
        previousPercentComplete = data.createModel.previousPercentage,
        onPercentCompleteChanged = { mobius.action(SuggestUpdatesMobius.Action.SetPercentageComplete(it)) },
        currentDuration = data.createModel.currentDuration,
        previousDuration = data.createModel.previousDuration,
        onDurationChanged = { mobius.action(SuggestUpdatesMobius.Action.SetDuration(isRemaining = false, duration = it)) }
    )

    // More options stay collapsed until the ShowMoreOptions action comes back as showMoreOptions =
    // true in a later state.
    if (!data.showMoreOptions) {
        SuggestUpdatesMoreOptions(onClick = { mobius.action(SuggestUpdatesMobius.Action.ShowMoreOptions) })
    } else {
        // The root cause row calls mobius.effect rather than action, unlike the other callbacks
        // here; with no root cause chosen, the title passed is null.
        SuggestUpdatesMoreOptionsEditSection(
            currentRemainingDuration = data.createModel.currentRemainingDuration,
            onRemainingDurationChanged = { mobius.action(SuggestUpdatesMobius.Action.SetDuration(isRemaining = true, duration = it)) },
            previousRemainingDuration = data.createModel.previousRemainingDuration,
            rootCauseTitle = data.rootCause?.title,
            onRootCauseClick = { mobius.effect(SuggestUpdatesMobius.Effect.ShowRootCauseScreen) },
            notes = data.createModel.notes,
            onNotesChanged = { mobius.action(SuggestUpdatesMobius.Action.SetNotes(it)) }
        )
    }
}

/**
 * On the root cause page, onCloseClick is wired to the back arrow, so going back and closing the
 * form call the same callback.
 */
@Composable
fun SuggestUpdatesScreenContentContainer(
    showRootCauseScreen: Boolean,
    mainContent: @Composable ColumnScope.() -> Unit,
    mainActions: @Composable RowScope.() -> Unit,
    rootCauseContent: LazyListScope.() -> Unit,
    onCloseClick: () -> Unit
) {
    if (showRootCauseScreen) {
        SuggestUpdatesRootCauseScreen(onBackClick = onCloseClick, content = rootCauseContent)
    } else {
        SuggestUpdatesScreenContent(actions = mainActions, onCloseClick = onCloseClick, content = mainContent)
    }
}

/**
 * Edit form page: titled with the suggest-updates string, with the caller's actions in the action
 * row and onCloseClick on the navigation button.
 */
@Composable
fun SuggestUpdatesScreenContent(
    actions: @Composable RowScope.() -> Unit,
    onCloseClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    ScheduleBottomSheetOrDialog.ScreenContent(
        title = stringResource(id = R.string.schedule_activity_suggest_updates_button_title),
        onNavigationClick = onCloseClick,
        actions = actions,
        content = content
    )
}

/**
 * Takes a LazyListScope builder instead of a column body, shows a back arrow as the navigation
 * icon, and passes no actions.
 */
@Composable
fun SuggestUpdatesRootCauseScreen(
    onBackClick: () -> Unit,
    content: LazyListScope.() -> Unit
) {
    ScheduleBottomSheetOrDialog.ScreenContent(
        title = stringResource(id = R.string.schedule_activity_details_root_cause),
        onNavigationClick = onBackClick,
        navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
        content = content
    )
}
