/*
 * Drives a multi-select filter screen for spec sections as a Mobius-style loop: UI calls become
 * actions, the updater turns each action into a new state plus optional effects, and the processor
 * runs effects and feeds results back as actions. The state starts loading with the given
 * selection, and the initial fetch effect loads the full list. Searching leaves state unchanged
 * and emits a filter effect carrying the current full list; the filtered result returns later as a
 * separate action.
 */
package com.ixlebex.android.features.submittals.log

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.submittals.models.SpecModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalPackageRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.Locale

/**
 * Duplicates in initialFilter collapse in the set, and selection uses SpecModel equality, so
 * initial entries show as selected only if they equal fetched items.
 */
class SubmittalSpecSectionsFilterMobius(
  projectContext: ProjectContext,
  initialFilter: List<SpecModel>,
  dbScheduler: Scheduler
) : MobiusViewModel<SubmittalSpecSectionsFilterMobius.Action, SubmittalSpecSectionsFilterMobius.Effect, SubmittalSpecSectionsFilterMobius.State, SubmittalSpecSectionsFilterMobius.State, Nothing>(
    State(selectedItems = initialFilter.toSet(), isLoading = true),
    initialEffects = setOf(Effect.FetchSpecSections),
    updater = SubmittalSpecSectionsFilterUpdater,
    processor = SpecSectionProcessor(projectContext.objectRepository.submittalPackageRepository, dbScheduler)
) {

  fun setSearchQuery(query: String) {
    action(Action.Search(query))
  }

  fun selectSpecSection(specModel: SpecModel) {
    action(Action.Select(specModel))
  }

  fun save() {
    action(Action.Save)
  }

  sealed class Action {
    data class Search(val query: String) : Action()
    data class Select(val specSection: SpecModel) : Action()
    data class SetFiltered(val filteredSpecSections: List<SpecModel>) : Action()
    data class SetSpecSectionList(val specSections: List<SpecModel>) : Action()
    object Save : Action()
  }

  sealed class Effect {
    object FetchSpecSections : Effect()
    data class FilterSpecSections(val query: String? = null, val allSpecSections: List<SpecModel>) : Effect()
  }

  data class State(
    val selectedItems: Set<SpecModel> = emptySet(),
    val allSpecSections: List<SpecModel> = emptyList(),
    val filteredSpecSections: List<SpecModel> = emptyList(),
    val isLoading: Boolean = false,
    val isDone: Boolean = false
  ) {
    fun isItemSelected(specModel: SpecModel): Boolean = selectedItems.contains(specModel)
    fun getSelectedSpecSections() = this.selectedItems.toList()
  }

  object SubmittalSpecSectionsFilterUpdater : (State, Action) -> Next<State, Effect, Nothing> {
    override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
      // A search sent before the list arrives filters an empty list, and the later
      // SetSpecSectionList replaces it with the full list without reapplying the query.
      return when (action) {
        is Action.SetSpecSectionList -> {
          Next(
            currentState.copy(
              allSpecSections = action.specSections,
              filteredSpecSections = action.specSections,
              isLoading = false
            )
          )
        }
        is Action.SetFiltered -> Next(currentState.copy(filteredSpecSections = action.filteredSpecSections))
        is Action.Search -> Next(
          currentState,
          Effect.FilterSpecSections(action.query, currentState.allSpecSections)
        )
        is Action.Select -> {
          // Selection toggles: with {A}, selecting A gives {} and selecting B gives {A, B}.
          val selectedItems = if (currentState.isItemSelected(action.specSection))
            currentState.selectedItems - action.specSection
          else currentState.selectedItems + action.specSection
          Next(currentState.copy(selectedItems = selectedItems))
        }
        // Save only sets isDone; observers read the chosen sections through
        // getSelectedSpecSections.
        Action.Save -> Next(currentState.copy(isDone = true))
      }
    }
  }

  class SpecSectionProcessor(
    private val repository: SubmittalPackageRepository,
    private val dbScheduler: Scheduler
  ) : (Observable<Effect>) -> Observable<out Action> {

    /**
     * switchMap drops an in-flight fetch if another fetch effect arrives.
     */
    private val fetchSpecSections: (Observable<Effect>) -> Observable<Action> =
      { effects ->
        effects.ofType(Effect.FetchSpecSections::class.java)
          .switchMap { getSpecSections() }
          .map { Action.SetSpecSectionList(it) }
      }

    private val filterSpecSections: (Observable<Effect>) -> Observable<Action> =
      { effects ->
        effects.ofType(Effect.FilterSpecSections::class.java)
          .map { effect ->
            val filteredSpecSections = if (!effect.query.isNullOrEmpty()) {
              // Names match case-insensitively, numbers match the raw query
              val query = effect.query.toLowerCase(Locale.getDefault())
              // Example: query "Beton" becomes "beton" and matches name "BETON Works", while
              // number "03 30 00" matches "03 30" with the raw query; a null name or number never
              // matches that side. A null or empty query returns the full list.
              effect.allSpecSections.filter {
                it.specSectionName?.toLowerCase(Locale.getDefault())?.contains(query) ?: false
                    || (it.specSectionNum ?: "").contains(effect.query)
              }
            } else effect.allSpecSections
            Action.SetFiltered(filteredSpecSections)
          }
      }

    /**
     * Fetches the spec sections from the repository once and emits them as a single list.
     */
    private fun getSpecSections(): Observable<List<SpecModel>> {
      // firstElement emits one snapshot and completes, so later database changes do not update the
      // list.
      return repository.specSections()
        .flowableList(dbScheduler)
        .firstElement()
        .toObservable()
    }

    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
      // publish shares a single subscription to the effect stream between both branches, each of
      // which picks its own effect type.
      return effectsOnBgThread.publish { effects ->
        Observable.merge(
          effects.compose(fetchSpecSections),
          effects.compose(filterSpecSections)
        )
      }
    }
  }
}
