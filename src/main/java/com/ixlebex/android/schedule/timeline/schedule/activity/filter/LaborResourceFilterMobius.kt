/*
 * View model for filtering a schedule's assignee names by a search text. It starts with a
 * FetchAssignees effect. The processor turns each such effect into a repository stream of names,
 * emitted as SetAssignees actions. The updater stores the full list and filters it by the current
 * query, while SearchAssignees filters the stored list again. Factory needs scheduleUid set before
 * create.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.flowableList

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import javax.inject.Inject

class LaborResourceFilterMobius(processor: LaborResourceFilterMobius.LaborResourceProcessor) :
  MobiusViewModel<LaborResourceFilterMobius.Action, LaborResourceFilterMobius.Effect, LaborResourceFilterMobius.State, LaborResourceFilterMobius.State, Nothing>(
    LaborResourceFilterMobius.State(),
    setOf(LaborResourceFilterMobius.Effect.FetchAssignees),
    LaborResourceFilterMobius.LaborResourceUpdater,
    processor
  ) {

  /**
   * allAssignees holds every fetched name, and assignees is allAssignees filtered by searchQuery;
   * both update branches keep that link. With the default empty query, contains("") is true, so
   * every name passes.
   */
  data class State(
    val allAssignees: List<String> = emptyList(),
    val assignees: List<String> = emptyList(),
    val searchQuery: String = ""
  )

  sealed class Action {

    data class SetAssignees(val assignees: List<String>) : Action()
    data class SearchAssignees(val query: String) : Action()
  }

  object LaborResourceUpdater : NextUpdater<State, Action, Effect, Nothing> {

    override fun Next.Builder<State, Effect, Nothing>.next(
      action: Action
    ): State {
      return when (action) {
        is Action.SetAssignees -> {
          // Reapplying the stored query means text typed before the data arrives still filters it.
          // For example, query "an" with fetched ["Ann", "Bob"] leaves ["Ann"].
          currentState.copy(
            allAssignees = action.assignees,
            assignees = action.assignees.searchAssignees(currentState.searchQuery)
          )
        }
        is Action.SearchAssignees -> {
          // Filtering allAssignees rather than the current assignees lets a shorter query bring
          // back names that a longer one removed.
          currentState.copy(
            searchQuery = action.query,
            assignees = currentState.allAssignees.searchAssignees(action.query)
          )
        }
      }
    }

    // Case-insensitive substring match on assignee names
    private fun List<String>.searchAssignees(query: String) =
      this.filter { it.contains(query, ignoreCase = true) }
  }

  sealed class Effect {

    object FetchAssignees : Effect()
  }

  class LaborResourceProcessor(
    private val scheduleUid: ScheduleUid,
    private val scheduleRepository: ScheduleRepository
  ) : (Observable<Effect>) -> Observable<out Action> {

    class Factory @Inject constructor(
      private val scheduleRepository: ScheduleRepository
    ) {
      fun create(scheduleUid: ScheduleUid) =
        LaborResourceProcessor(scheduleUid, scheduleRepository)
    }

    /**
     * switchMap drops the previous repository stream when another FetchAssignees arrives, and
     * mapNotNull leaves out assignees whose name is null.
     */
    private val fetchAssignees: (Observable<Effect>) -> Observable<Action> = { effects ->
      effects.ofType(Effect.FetchAssignees::class.java).switchMap {
        scheduleRepository.getAllAsigneesInSchedule(scheduleUid)
          .flowableList()
          .map { assignees -> assignees.mapNotNull { it.name } }
          .map { assignees -> Action.SetAssignees(assignees) }
          .toObservable()
      }
    }

    /**
     * publish shares one subscription to the effect stream among the composed transformers.
     */
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
      effectsOnBgThread.publish { effects ->
        effects.compose(ObservableTransformer<Effect, Action> { fetchAssignees(it) })
      }
  }

  class Factory : ViewModelProvider.Factory {

    /**
     * lateinit, so create throws UninitializedPropertyAccessException if this was never assigned.
     */
    lateinit var scheduleUid: String

    private val processorFactory: LaborResourceProcessor.Factory

    @Inject constructor(processorFactory: LaborResourceProcessor.Factory) {
      this.processorFactory = processorFactory
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
      LaborResourceFilterMobius(processorFactory.create(ScheduleUid(scheduleUid))) as T
  }
}
