/*
 * Runs the plan details screen as a Mobius-style view model. It starts in Loading with one
 * FetchPlanDetails effect; the processor turns that effect into a stream joining the stored plan
 * with the user list, and the updater moves the state to Data for each SetPlanDetails action. The
 * plan uid reaches the processor at runtime through the assisted chain FactoryFactory, Factory,
 * then PlanDetailsProcessor.Factory. State updates use the UI scheduler, effects run on the IO
 * scheduler, and the plan read is subscribed on the DB scheduler.
 */
package com.ixlebex.android.schedule.timeline.workplan.plan.detail

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanPlanModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

private const val ASSISTED_PLAN_UID = "assisted_plan_uid"

/**
 * The initial effect set means the fetch starts as soon as the view model starts its loop, with no
 * call from the screen.
 */
class ScheduleWorkplanPlanDetailsMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: PlanDetailsProcessor,
    updater: PlanDetailsUpdater
) : MobiusViewModel<
        ScheduleWorkplanPlanDetailsMobius.Action,
        ScheduleWorkplanPlanDetailsMobius.Effect,
        ScheduleWorkplanPlanDetailsMobius.State,
        ScheduleWorkplanPlanDetailsMobius.State,
        ScheduleWorkplanPlanDetailsMobius.Event>(
    State.Loading,
    setOf(Effect.FetchPlanDetails),
    updater,
    processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler
) {
    /**
     * Loading lasts until the first combined plan and user result arrives, then stays Data,
     * replaced by each later result.
     */
    sealed class State {
        data object Loading : State()
        data class Data(val planDetails: DetailsItem) : State()
    }

    sealed class Action {
        data class SetPlanDetails(val planDetails: DetailsItem) : Action()
    }

    sealed class Effect {
        data object FetchPlanDetails : Effect()
    }

    sealed class Event

    /**
     * createdBy and updatedBy hold display names resolved from user ids, not the ids themselves.
     */
    data class DetailsItem(
        val uid: String,
        val name: String,
        val connectedScheduleName: String?,
        val createdBy: String?,
        val createdAt: AbsoluteDateTime?,
        val updatedBy: String?,
        val updatedAt: AbsoluteDateTime?,
    )

    /**
     * Ignores the previous state: each SetPlanDetails fully replaces it, and no effects or events
     * are emitted.
     */
    object PlanDetailsUpdater : NextUpdater<State, Action, Effect, Event> {
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
            return when (action) {
                is Action.SetPlanDetails -> State.Data(action.planDetails)
            }
        }
    }

    /**
     * Turns effects into actions for one plan, whose uid is fixed when the processor is created.
     */
    class PlanDetailsProcessor @AssistedInject constructor(
        @Assisted private val planUid: ScheduleWorkplanPlanUid,
        private val scheduleWorkplanPlanRepository: ScheduleWorkplanPlanRepository,
        private val userRepository: UserRepository,
        @DbScheduler private val dbScheduler: Scheduler,
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * switchMap means a repeated FetchPlanDetails drops the running subscription and starts a
         * fresh one.
         */
        private val fetchPlanDetails = { effects: Observable<Effect> ->
            effects
                .ofType(Effect.FetchPlanDetails::class.java)
                .switchMap {
                    // combineLatest emits only after both the plan and the users have emitted
                    // once, then again whenever either changes. For example, a user rename
                    // re-emits the details with the same plan.
                    Flowable
                        .combineLatest(
                            getPlanDetails(),
                            getUsers(),
                            BiFunction(::processItems)
                        )
                        .map { Action.SetPlanDetails(it) }
                        .toObservable()
                }
        }

        private val effectToActionTransformers = listOf(
            fetchPlanDetails
        )

        /**
         * publish shares one upstream subscription among all transformers, and merge joins their
         * actions. A new effect handler only needs adding to effectToActionTransformers.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> {
            return effects.publish { effect ->
                Observable
                    .merge(effectToActionTransformers.map { transformer -> effect.compose { transformer(it) } })
            }
        }

        @VisibleForTesting
        internal fun getPlanDetails(): Flowable<ScheduleWorkplanPlanModel> {
            // An absent plan raises an error rather than an action, which ends the stream and
            // leaves the state where it was.
            return scheduleWorkplanPlanRepository.getPlan(planUid)
                .flowableOptional(dbScheduler)
                .map { optional ->
                    when (optional) {
                        is Optional.Some -> optional.item
                        else -> error("Plan is missing")
                    }
                }
        }

        @VisibleForTesting
        internal fun getUsers(): Flowable<Map<String, UserModel.Build.User>> {
            // Keeps only Build.User entries, keyed by autodeskId; if two users share an id,
            // associateBy keeps the later one.
            return userRepository.getUsers().map { users ->
                users.filterIsInstance<UserModel.Build.User>().associateBy { it.autodeskId }
            }
        }

        @VisibleForTesting
        internal fun processItems(
            item: ScheduleWorkplanPlanModel,
            users: Map<String, UserModel.Build.User>,
        ) = with(item) {
            // An id resolves to a name only if it is in the map, so a null id or an unknown user
            // both give null. For example, createdBy "a" with the map {"a" to user named N} gives
            // createdBy N.
            DetailsItem(
                uid = uid.uidString,
                name = name,
                connectedScheduleName = scheduleName,
                createdBy = createdBy?.let { users[it]?.name },
                createdAt = createdAt,
                updatedBy = updatedBy?.let { users[it]?.name },
                updatedAt = updatedAt
            )
        }

        @AssistedFactory
        interface Factory {
            fun create(planUid: ScheduleWorkplanPlanUid): PlanDetailsProcessor
        }
    }

    /**
     * Carries the plan uid so the view model provider can build a processor for that one plan.
     */
    class Factory @AssistedInject constructor(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val processorFactory: PlanDetailsProcessor.Factory,
        @Assisted private val planUid: ScheduleWorkplanPlanUid,
    ) : ViewModelProvider.Factory {

        /**
         * Always builds this view model whatever modelClass is asked for; the cast is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ScheduleWorkplanPlanDetailsMobius(
                uiScheduler,
                effectsScheduler,
                processorFactory.create(planUid),
                PlanDetailsUpdater,
            ) as T
        }
    }

    /**
     * Lets callers supply the plan uid at runtime while injection fills the schedulers and the
     * processor factory.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(planUid: ScheduleWorkplanPlanUid): Factory
    }
}
