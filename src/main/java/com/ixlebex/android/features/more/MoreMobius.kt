/*
 * Defines the screen model for a "more" view: a fixed set of project feature flags plus the
 * project and its uid. The constructor passes an all-default State, nine parameterless fetch
 * effects, MoreUpdater and the injected MoreProcessor to MobiusViewModel, which combines them.
 * Effects name lookups, and each SetHas action carries one Boolean result into State. Factory is
 * the only construction path that supplies the processor.
 */
package com.ixlebex.android.features.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Inject

/**
 * The effect set holds every Effect except FetchProject, which needs a ProjectUid and so cannot be
 * a fixed singleton.
 */
class MoreMobius(processor: MoreProcessor) : MobiusViewModel<MoreMobius.Action, MoreMobius.Effect, MoreMobius.State, MoreMobius.State, MoreMobius.Event>(
    State(),
    setOf(
        Effect.FetchHasRfiV2,
        Effect.FetchHasAcsRfi,
        Effect.FetchHasPgSubmittals,
        Effect.FetchHasAcsSubmittals,
        Effect.FetchHasMeetings,
        Effect.FetchHasSchedule,
        Effect.FetchHasAssets,
        Effect.FetchHasProjectHub,
        Effect.FetchHasNewIssueFilter
    ),
    MoreUpdater,
    processor
) {

    sealed class Action {
        data class SetProject(val project: ProjectModel): MoreMobius.Action()
        data class SetProjectUid(val projectUid: ProjectUid): Action()
        data class SetHasRfiV2(val value: Boolean): Action()
        data class SetHasAcsRfi(val value: Boolean): Action()
        data class SetHasPgSubmittals(val value: Boolean): Action()
        data class SetHasAcsSubmittals(val value: Boolean): Action()
        data class SetHasMeetings(val value: Boolean): Action()
        data class SetHasSchedule(val value: Boolean): Action()
        data class SetHasAssets(val value: Boolean): Action()
        data class SetHasProjectHub(val value: Boolean): Action()
        data class SetHasNewIssueFilter(val value: Boolean): Action()
    }

    sealed class Effect {
        /**
         * The only effect with a payload; it is not in the constructor's set.
         */
        data class FetchProject(val projectUid: ProjectUid): Effect()
        object FetchHasRfiV2: Effect()
        object FetchHasAcsRfi: Effect()
        object FetchHasPgSubmittals: Effect()
        object FetchHasAcsSubmittals: Effect()
        object FetchHasMeetings: Effect()
        object FetchHasSchedule: Effect()
        object FetchHasAssets: Effect()
        object FetchHasProjectHub: Effect()
        object FetchHasNewIssueFilter: Effect()
    }

    object Event

    /**
     * Every flag defaults to false and project and projectUid default to null, so any flag not yet
     * set reads as false.
     */
    data class State(
        val projectUid: ProjectUid? = null,
        val hasRfiV2: Boolean = false,
        val hasAcsRfi: Boolean = false,
        val hasPgSubmittals: Boolean = false,
        val hasAcsSubmittals: Boolean = false,
        val hasMeetings: Boolean = false,
        val hasSchedule: Boolean = false,
        val hasAssets: Boolean = false,
        val hasProjectHub: Boolean = false,
        val project: ProjectModel? = null,
        val hasNewIssueFilter: Boolean = false
    )

    class Factory @Inject constructor(private val processor: MoreProcessor): ViewModelProvider.Factory {
        /**
         * modelClass is ignored and a MoreMobius is always returned; the unchecked cast is erased,
         * so asking for another class fails only where the caller uses the result.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MoreMobius(processor) as T
        }
    }
}
