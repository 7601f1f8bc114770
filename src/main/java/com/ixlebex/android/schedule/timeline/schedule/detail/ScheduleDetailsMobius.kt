/*
 * Drives a schedule details screen in the Mobius style: the view model starts in Loading and
 * issues one FetchScheduleDetails effect. The processor turns that effect into a live stream that
 * joins the schedule with the user list, resolves creator and updater ids to names, and emits
 * SetScheduleDetails. The updater then replaces the state with Data, and it does so again on every
 * new emission. The outer Factory needs scheduleUid assigned before the framework calls create.
 */
package com.ixlebex.android.schedule.timeline.schedule.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.android.schedule.timeline.schedule.detail.ScheduleDetailsMobius.Action
import com.ixlebex.android.schedule.timeline.schedule.detail.ScheduleDetailsMobius.Action.SetScheduleDetails
import com.ixlebex.android.schedule.timeline.schedule.detail.ScheduleDetailsMobius.Effect
import com.ixlebex.android.schedule.timeline.schedule.detail.ScheduleDetailsMobius.Effect.FetchScheduleDetails
import com.ixlebex.android.schedule.timeline.schedule.detail.ScheduleDetailsMobius.Event
import com.ixlebex.android.schedule.timeline.schedule.detail.ScheduleDetailsMobius.State
import com.ixlebex.android.schedule.timeline.schedule.detail.ScheduleDetailsMobius.State.Data
import com.ixlebex.android.schedule.timeline.schedule.detail.ScheduleDetailsMobius.State.Loading
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleModel
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

/**
 * The FetchScheduleDetails initial effect is what starts loading; the updater here returns no
 * effects, so without it the state would stay Loading.
 */
class ScheduleDetailsMobius(
    processor: ScheduleDetailsProcessor,
    updater: ScheduleDetailsUpdater
) : MobiusViewModel<
    Action,
    Effect,
    State,
    State,
    Event
    >(
    initialState = Loading,
    initialEffects = setOf(FetchScheduleDetails),
    updater = updater,
    processor = processor
) {

    class ScheduleDetailsProcessor(
        private val scheduleUid: ScheduleUid,
        private val scheduleRepository: ScheduleRepository,
        private val userRepository: UserRepository
    ) : (Observable<Effect>) -> Observable<out Action> {

        class Factory @Inject constructor(
            private val scheduleRepository: ScheduleRepository,
            private val userRepository: UserRepository
        ) {
            fun create(scheduleUid: ScheduleUid): ScheduleDetailsProcessor =
                ScheduleDetailsProcessor(scheduleUid, scheduleRepository, userRepository)
        }

        /**
         * switchMap drops the previous combined subscription when another FetchScheduleDetails
         * arrives. combineLatest waits until both the schedule and the users have emitted once,
         * then re-emits whenever either one changes.
         */
        private val fetchScheduleDetails: (Observable<Effect>) -> Observable<out Action> =
            { effects ->
                effects.ofType<FetchScheduleDetails>().switchMap {
                    Flowable.combineLatest(
                        getScheduleDetails(),
                        getUsers(),
                        BiFunction { scheduleDetails: ScheduleModel, users: Map<String, UserModel.Build.User> ->
                            processItems(scheduleDetails, users)
                        }
                    ).map { detailsItems ->
                        SetScheduleDetails(detailsItems)
                    }.toObservable()
                }
            }

        private val effectToActionTransformers: List<(
            Observable<Effect>
            ) -> Observable<out Action>> =
            listOf(
                fetchScheduleDetails
            )

        /**
         * publish shares a single upstream subscription to effects among all transformers, so each
         * transformer sees the same effects and the merged output carries their actions together.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> =
            effects.publish { effect ->
                Observable.merge(
                    effectToActionTransformers.map { it(effect) }
                )
            }

        private fun getScheduleDetails() =
            scheduleRepository.getSchedule(scheduleUid).flowableOptional()
                .map {
                    // An absent schedule throws IllegalStateException inside map, which turns into
                    // an error on the combined stream instead of an empty item.
                    check(it is Optional.Some) { "Schedule is missing" }
                    it.item
                }

        /**
         * Entries that are not UserModel.Build.User are dropped. If two users share the same key,
         * associateBy keeps the last one.
         */
        private fun getUsers() = userRepository.getUsers().map { users ->
            users.filterIsInstance<UserModel.Build.User>().associateBy { it.autodeskId }
        }

        /**
         * Names that cannot be resolved become null. For example, if createdBy is "u1" and the map
         * has no "u1", createdBy is null. updatedBy is null both when the schedule has no updater
         * and when its id is not in the map.
         */
        private fun processItems(
            item: ScheduleModel,
            users: Map<String, UserModel.Build.User>
        ): DetailsItem =
            DetailsItem(
                uid = item.uid.uidString,
                name = item.name,
                createdBy = users[item.createdBy]?.name,
                createdAt = item.createdAt,
                updatedBy = item.updatedBy?.let { users[it]?.name },
                updatedAt = item.updatedAt,
                dataDate = item.dataDate
            )
    }

    object ScheduleDetailsUpdater : NextUpdater<State, Action, Effect, Event> {
        /**
         * SetScheduleDetails is the only action, so every action overwrites the state with a fresh
         * Data and emits no effects or events.
         */
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State =
            when (action) {
                is SetScheduleDetails -> Data(action.scheduleDetails)
            }
    }

    class Factory @Inject constructor(
        private val processorFactory: ScheduleDetailsProcessor.Factory
    ) : ViewModelProvider.Factory {

        /**
         * Must be assigned before create runs, otherwise reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var scheduleUid: String

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ScheduleDetailsMobius(
                processorFactory.create(ScheduleUid(scheduleUid)),
                ScheduleDetailsUpdater
            ) as T
        }
    }

    sealed class State {
        data class Data(
            val scheduleDetails: DetailsItem
        ) : State()

        /**
         * Stays the state until the first SetScheduleDetails arrives.
         */
        object Loading : State()
    }

    sealed class Event

    data class DetailsItem(
        val uid: String,
        val name: String,
        val createdBy: String?,
        val createdAt: AbsoluteDateTime?,
        val updatedBy: String?,
        val updatedAt: AbsoluteDateTime?,
        val dataDate: AbsoluteDateTime?
    )

    sealed class Effect {
        object FetchScheduleDetails : Effect()
    }

    sealed class Action {
        data class SetScheduleDetails(
            val scheduleDetails: DetailsItem
        ) : Action()
    }
}
