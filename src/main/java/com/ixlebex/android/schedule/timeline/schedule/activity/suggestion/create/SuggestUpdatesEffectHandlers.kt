/*
 * Two effect handlers of the suggest-updates Mobius loop. fetchActivityHandler turns each
 * FetchActivity effect into a stream of SetData actions. It builds each SetData from five
 * processor sources and follows which activity the navigation view model has the flow open for.
 * createUpdateSuggestionAction handles CreateUpdateSuggestion in one call. It converts the create
 * model once and hands that same result to the repository and to analytics. It builds the
 * operation description from the activity name (empty when null) and the schedule name. It then
 * closes the flow and shows the banner. It returns DoNothing, so the loop gets no state change
 * from it.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.domain.schedule.ActivityNameMap
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Action
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Effect
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.SuggestUpdatesProcessor
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleModel
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function5
import io.reactivex.rxkotlin.ofType

/**
 * Loads the activity that the suggest-updates flow is open for, with its schedule, the activity
 * names, the current user and the root causes, as one SetData action per change. The activity
 * comes from the navigation view model: each time the flow opens for an activity the data is
 * loaded again, and nothing is loaded while the flow is closed.
 */
internal fun Observable<Effect>.fetchActivityHandler(
    scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel,
    processor: SuggestUpdatesProcessor
): Observable<Action> =
    ofType<Effect.FetchActivity>()
        .switchMap {
            // The outer switchMap drops the previous subscription when another FetchActivity
            // arrives. combineLatest sends the first SetData only after all five sources have
            // emitted, then a new one each time any of them emits. Opening the flow for another
            // activity cancels the old combination.
            scheduleActivityNavigationViewModel.suggestUpdatesState
                .map { state ->
                    when (state) {
                        is ScheduleActivityNavigationViewModel.SuggestUpdatesState.Open ->
                            Optional.of(state.scheduleActivityUniqueId)
                        // Closed becomes the single Optional.None value, so distinctUntilChanged
                        // below drops a repeated Closed instead of restarting the empty stream.
                        ScheduleActivityNavigationViewModel.SuggestUpdatesState.Closed -> Optional.None
                    }
                }
                .distinctUntilChanged()
                .switchMap { uniqueId ->
                    when (uniqueId) {
                        is Optional.Some -> Flowable.combineLatest(
                            processor.getSchedule(),
                            processor.getActivity(uniqueId.item),
                            processor.getScheduleActivitiesNames(),
                            processor.getCurrentUser(),
                            processor.getRootCauseCategories(),
                            Function5 { schedule: ScheduleModel,
                                        activity: ScheduleActivityModel,
                                        activityNameMap: ActivityNameMap,
                                        autodeskId: String,
                                        rootCauses: Map<String, GGRootCauseModel> ->
                                Action.SetData(
                                    activityDetails = activity,
                                    rootCauseCategories = rootCauses,
                                    permittedActions = schedule.permittedActions,
                                    createModel = SuggestUpdatesCreateModel(activity, activityNameMap, autodeskId, schedule)
                                )
                            }
                        ).toObservable()
                        else -> Observable.empty<Action>()
                    }
                }
        }

/**
 * Saves the suggestion, reports it, then closes the flow and shows the submitted banner.
 */
internal fun createUpdateSuggestionAction(
    processor: SuggestUpdatesProcessor,
    scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel
): (Effect.CreateUpdateSuggestion) -> Action = { effect ->
    val createModel = effect.createModel.toCreateScheduleSuggestionModel()
    processor.scheduleSuggestionLogRepository.createScheduleSuggestion(
        processor.context.getString(
            R.string.create_schedule_suggestion_operation_description,
            effect.createModel.activityName.orEmpty(),
            effect.createModel.scheduleName
        ),
        createModel
    )
    processor.analytics.submitSuggestion(createModel, effect.permittedActions)
    scheduleActivityNavigationViewModel.closeSuggestUpdates()
    scheduleActivityNavigationViewModel.showBanner()
    Action.DoNothing
}
