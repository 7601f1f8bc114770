/*
 * Drives the meeting log screen as a unidirectional loop. Actions pass through MeetingLogUpdated,
 * which returns a new State and possibly effects. MeetingLogProcessor turns those effects into
 * repository and filter-holder streams that emit further actions, and MeetingStateMapper reduces
 * State to RenderData for the view. At startup the loop is loading and issues three effects:
 * observe filter changes, count all meetings, and fetch meetings for the current filter. Search
 * text and filter changes both replace the filter in State and issue a fresh FetchMeetings.
 */
package com.ixlebex.android.meetings.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.meetings.MeetingDate
import com.ixlebex.android.meetings.filter.MeetingFilterDataHolder
import com.ixlebex.android.meetings.filter.MeetingFilterDataHolder.MeetingFilter
import com.ixlebex.android.meetings.filter.MeetingFilterDataHolder.MeetingFilterData
import com.ixlebex.android.meetings.log.MeetingLogMobius.Action
import com.ixlebex.android.meetings.log.MeetingLogMobius.Action.Search
import com.ixlebex.android.meetings.log.MeetingLogMobius.Action.SetMeetings
import com.ixlebex.android.meetings.log.MeetingLogMobius.Action.SetMeetingsCount
import com.ixlebex.android.meetings.log.MeetingLogMobius.Effect
import com.ixlebex.android.meetings.log.MeetingLogMobius.Effect.CountMeetings
import com.ixlebex.android.meetings.log.MeetingLogMobius.Effect.FetchMeetings
import com.ixlebex.android.meetings.log.MeetingLogMobius.Effect.ObserveFilters
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingModel
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Observable
import javax.inject.Inject

/**
 * filterDataHolder.filterData() is read twice, once for the initial State and once for the initial
 * FetchMeetings, so both start from the holder's data at construction time.
 */
class MeetingLogMobius(
  filterDataHolder: MeetingFilterDataHolder,
  processor: MeetingLogProcessor
) : MobiusViewModel<Action, Effect, MeetingLogMobius.State, MeetingLogMobius.RenderData, Nothing>(
    MeetingLogMobius.State(
        filter = MeetingLogMobius.Filter(meetingFilterData = filterDataHolder.filterData()),
        isLoading = true
    ),
    setOf(
        ObserveFilters,
        CountMeetings,
        FetchMeetings(MeetingLogMobius.Filter(meetingFilterData = filterDataHolder.filterData()))
    ),
    MeetingLogMobius.MeetingLogUpdated,
    processor,
    MeetingLogMobius.MeetingStateMapper()
) {

  /**
   * meetingsCount stays null until the first SetMeetingsCount arrives, and the mapper treats null
   * as zero; isLoading only turns false on the first SetMeetings.
   */
  data class State(
    val items: List<LogItem> = emptyList(),
    val filter: Filter = Filter(),
    val isLoading: Boolean = true,
    val meetingsCount: Long? = null
  )

  data class Filter(
    val searchQuery: String? = null,
    val meetingFilterData: MeetingFilterData = MeetingFilterData()
  ) {

    /**
     * True when there is non-empty search text or a non-default filter; for example, a query of ""
     * with NO_FILTERS gives false.
     */
    val isEnabled: Boolean
      get() = !searchQuery.isNullOrEmpty() || isFiltered

    /**
     * Uses != against the shared NO_FILTERS instance, so the result depends on how MeetingFilter
     * defines equality.
     */
    val isFiltered: Boolean
      get() = MeetingLogMobius.NO_FILTERS != meetingFilterData.filter
  }

  /**
   * unfilteredListNotEmpty lets the view tell "no meetings at all" apart from "nothing matches the
   * current search or filter".
   */
  data class RenderData(
    val logItems: List<LogItem>,
    val isLoading: Boolean,
    val unfilteredListNotEmpty: Boolean,
    val isFiltered: Boolean
  )

  sealed class Action {
    data class Search(val searchQuery: String) : Action()

    data class Filter(val filterData: MeetingFilterData) : Action()

    data class SetMeetings(val items: List<LogItem>) : Action()

    data class SetMeetingsCount(val count: Long) : Action()
  }

  sealed class Effect {
    data object ObserveFilters : Effect()

    data class FetchMeetings(val filter: Filter = Filter()) : Effect()

    data object CountMeetings : Effect()
  }

  /**
   * The query is stored as given, so clearing the search stores "" rather than null; isEnabled
   * treats both the same.
   */
  fun searchChanged(query: String) {
    action(Search(query))
  }

  object MeetingLogUpdated :
      ((State, Action) -> Next<State, Effect, Nothing>) {
    override fun invoke(
      currentState: State,
      action: Action
    ): Next<State, Effect, Nothing> {
      // Search and Filter never set isLoading back to true, so the previous items stay visible
      // until the new fetch delivers SetMeetings.
      return when (action) {
        is SetMeetings -> {
          Next(
              state = currentState.copy(
                  items = action.items,
                  isLoading = false
              )
          )
        }

        is SetMeetingsCount -> {
          Next(
              state = currentState.copy(
                  meetingsCount = action.count
              )
          )
        }

        is Search -> {
          applyFilter(
              currentState,
              currentState.filter.copy(
                  searchQuery = action.searchQuery
              )
          )
        }

        is MeetingLogMobius.Action.Filter -> {
          // Replaces only the filter data and keeps the current search text, so a filter change
          // does not discard a typed query.
          applyFilter(
              currentState,
              currentState.filter.copy(
                  meetingFilterData = action.filterData
              )
          )
        }
      }
    }

    /**
     * Each filter change yields exactly one FetchMeetings that carries the same Filter now stored
     * in State, keeping the displayed list and the state's filter in step.
     */
    private fun applyFilter(
      state: State,
      newFilter: Filter
    ) = Next<State, Effect, Nothing>(
        state.copy(
            filter = newFilter
        ),
        FetchMeetings(newFilter)
    )
  }

  private class MeetingStateMapper :
      (State) -> RenderData {
    /**
     * unfilteredListNotEmpty example: a count of 5 with an empty search result gives true, and a
     * null count with no items gives false.
     */
    override fun invoke(currentState: State) =
      RenderData(
          logItems = currentState.items,
          isLoading = currentState.isLoading,
          unfilteredListNotEmpty =
              (
                  (currentState.meetingsCount
                      ?: 0L) > 0L ||
                  currentState.items.isNotEmpty()
              ),
          isFiltered = currentState.filter.isFiltered
      )
  }

  data class LogItem(
    val uid: String,
    val numInSeries: Long,
    val title: String,
    val status: MeetingStatus?,
    val date: MeetingDate
  )

  class Factory @Inject constructor(
    private val filterDataHolder: MeetingFilterDataHolder,
    private val processor: MeetingLogProcessor
  ) : ViewModelProvider.Factory {
    /**
     * A new MeetingLogMobius is returned for any requested modelClass and cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return MeetingLogMobius(
          filterDataHolder,
          processor
      ) as T
    }
  }

  class MeetingLogProcessor @Inject constructor(
    private val meetingRepository: MeetingRepository,
    private val filterDataHolder: MeetingFilterDataHolder
  ) : (Observable<Effect>) -> Observable<out Action> {

    // Shares the effect stream between all transformers and merges their actions.
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
      effectsOnBgThread.publish { bgEffects ->
        effectToActionTransformers
            .map { effectToActionTransformer -> bgEffects.compose(effectToActionTransformer) }
            .let { actions -> Observable.merge(actions) }
      }

    /**
     * switchMap means a later ObserveFilters replaces the earlier holder subscription rather than
     * adding a second one; distinctUntilChanged suppresses repeated equal filters that would
     * otherwise trigger redundant fetches.
     */
    private val observeFilters: (Observable<Effect>) -> Observable<Action> =
        { effects ->
          effects.ofType(ObserveFilters::class.java)
              .switchMap {
                filterDataHolder.filter
                    .distinctUntilChanged()
                    .map<Action> { Action.Filter(it) }
              }
        }

    /**
     * switchMap drops the previous repository query when a new FetchMeetings arrives, so results
     * for an old search can't overwrite those for a newer one. The search text, sort and filters
     * are all taken from the effect's Filter, and each emitted list becomes one SetMeetings.
     */
    private val fetchMeetings: (Observable<Effect>) -> Observable<Action> =
        { effects ->
          effects.ofType(FetchMeetings::class.java)
              .switchMap { fetchMeetings ->
                meetingRepository
                    .selectMeetingsSmallModelForList(
                        searchQuery = fetchMeetings.filter.searchQuery,
                        sort = fetchMeetings.filter.meetingFilterData.pgfSortModel(),
                        filters = fetchMeetings.filter.meetingFilterData.pgfFilterModel()
                    )
                    .flowableList()
                    .map { it.processItems() }
                    .map<Action> {
                      SetMeetings(
                          items = it
                      )
                    }
                    .toObservable()
              }
        }

    /**
     * Counts meetings without any search or filter; that total feeds unfilteredListNotEmpty.
     */
    private val countMeetings: (Observable<Effect>) -> Observable<Action> =
        { effects ->
          effects.ofType(CountMeetings::class.java)
              .switchMap {
                meetingRepository
                    .countMeetings()
                    .flowable()
                    .map<Action> {
                      SetMeetingsCount(
                          count = it
                      )
                    }
                    .toObservable()
              }
        }

    /**
     * The merge in invoke covers only the transformers listed here, so an Effect type without an
     * entry is never handled. This list must be declared after the three properties it references,
     * because it is initialized in declaration order.
     */
    private val effectToActionTransformers =
      listOf(
          observeFilters,
          fetchMeetings,
          countMeetings
      )

    /**
     * A missing numInSeries becomes 1, and startsAt and duration are wrapped into a MeetingDate,
     * with duration passed as minutes.
     */
    private fun List<MeetingModel>.processItems() = map {
      LogItem(
          uid = it.uid.uidString,
          numInSeries = it.numInSeries ?: 1L,
          title = it.title,
          status = it.status,
          date = MeetingDate(
              startDate = it.startsAt,
              durationMinutes = it.duration
          )
      )
    }
  }

  companion object {
    /**
     * Default MeetingFilter that Filter.isFiltered compares against.
     */
    val NO_FILTERS = MeetingFilter()
  }
}
