/*
 * Drives an edit-photo-details screen as a Mobius-style loop. Actions from the view or the
 * location picker go to the updater, which turns the current state and an action into a new state
 * plus effects and one-shot events. The processor runs each effect against the repositories or
 * analytics and feeds any result back as an action, such as a fetched location model. State starts
 * as NotInitialized and ignores everything until Initialize supplies the photo uid. Factories
 * build one processor per photo and hand the view model to the Android ViewModelProvider.
 */
package com.ixlebex.android.photos.gg.editphotodetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.extensions.toAnalyticsLibImageType
import com.ixlebex.android.domain.extensions.toPhotoModel
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.repository.PhotoModelRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

class EditPhotoDetailsMobius(
    processor: EditPhotoDetailsProcessor,
    updater: EditPhotoDetailsUpdater
) : MobiusViewModel<
        EditPhotoDetailsMobius.Action,
        EditPhotoDetailsMobius.Effect,
        EditPhotoDetailsMobius.State,
        EditPhotoDetailsMobius.State,
        EditPhotoDetailsMobius.Event>(
    State.NotInitialized, updater = updater, processor = processor
) {

    /**
     * The caller owns the returned Disposable and must dispose it. Clearing dispatches a null uid,
     * which the updater turns into dropping the location model. A finished single selection
     * dispatches the picked element's id, and `!!` throws if the element or its id is null.
     */
    fun bindToLocationEvents(locationPickerEvents: NestedElementsPickerEvents): Disposable =
        locationPickerEvents.eventsRelay
            .subscribe { events ->
                when (events) {
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady,
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnMultipleSelectionFinished -> Unit
                    NestedElementsPicker.NestedElementsSelectionEvents.OnClearFinished ->
                        dispatch(Action.SetLocationUid(null))
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished ->
                        dispatch(
                            Action.SetLocationUid(
                                GGLocationUid(events.nestedElement?.id!!)
                            )
                        )
                    else -> Unit
                }
            }

    /**
     * None is what the processor emits when an effect has no follow-up, and the updater's else
     * branch keeps state unchanged for it.
     */
    sealed class Action {
        data class Initialize(val photoUid: String, val locationId: String?) : Action()
        data class SetLocationModel(val newLocationModel: GGLocationModel?) : Action()
        data class SetLocationUid(val newLocationId: GGLocationUid?) : Action()
        data class SaveChanges(val title: String) : Action()
        object None : Action()
        object SelectLocation : Action()
        object BeginEdit : Action()
    }

    sealed class Effect {
        data class FetchLocation(val locationId: GGLocationUid) : Effect()
        /**
         * Carries the title exactly as typed; trimming and blank handling happen in the
         * processor's saveChanges.
         */
        data class SaveChanges(
            val photoUid: String,
            val title: String?,
            val locationId: GGLocationUid?
        ) : Effect()

        class AnalyticsBeginEditPhotoTitle : Effect()
    }

    /**
     * One-shot outputs for the view that are emitted without changing state.
     */
    sealed class Event {
        data class ShowLocationPickerDialog(val locationId: GGLocationUid?) : Event()
    }

    sealed class State {
        object NotInitialized : State()
        /**
         * A null locationModel means either that no location is selected or that its fetch has not
         * come back yet.
         */
        data class Data(val photoUid: String, val locationModel: GGLocationModel? = null) : State()
    }

    /**
     * Maps the effect stream to an action stream. It can only be built through Factory, which
     * fixes the photo uid and image type used for analytics.
     */
    class EditPhotoDetailsProcessor private constructor(
        private val photoRepository: GGPhotoRepository,
        private val photoModelRepo: PhotoModelRepository,
        private val locationRepository: GGLocationRepository,
        private val photoUid: String,
        private val photoImageType: PhotoImageType,
        private val analytics: ProjectAnalyticsFacade
    ) : (Observable<Effect>) -> Observable<out Action> {

        private val logBeginEdit: (Observable<Effect>) -> Observable<out Action> =
            { effects ->
                effects.ofType<Effect.AnalyticsBeginEditPhotoTitle>()
                    .map<Action> {
                        analytics.logAnalyticsEvent(
                            AnalyticsEvents.PhotoTitle(AnalyticsLibUid(photoUid), photoImageType.toAnalyticsLibImageType())
                        )
                        Action.None
                    }
            }

        /**
         * The lookup runs synchronously inside map on whatever thread delivers the effect. Its
         * maybe() result is wrapped in SetLocationModel, which accepts null.
         */
        private val fetchLocation: (Observable<Effect>) -> Observable<out Action> = { effects ->
            effects.ofType<Effect.FetchLocation>().map<Action> { effect ->
                Action.SetLocationModel(
                    locationRepository.ggGraphForUid(effect.locationId, ">").maybe()
                )
            }
        }

        private val saveChanges: (Observable<Effect>) -> Observable<out Action> = { effects ->
            effects.ofType<Effect.SaveChanges>().map<Action> {
                // single() blocks until the photo is read. The same PhotoModel.GG is then passed
                // to both updates, title first and location second.
                val gg: PhotoModel.GG = photoRepository
                    .fetchByUid(GGPhotoUid(it.photoUid))
                    .single()
                    .toPhotoModel()

                // A missing or blank title is stored as an empty string
                val title = it.title?.trim { ch -> ch <= ' ' }
                photoModelRepo.updateTitle(gg, if (title.isNullOrEmpty()) "" else title)
                // Receives null when no location model was held at save time.
                photoModelRepo.updateLocation(gg, it.locationId)
                Action.None
            }
        }

        private val effectToActionTransformers =
            listOf(logBeginEdit, fetchLocation, saveChanges)

        /**
         * publish shares one upstream subscription among the three transformers, so every effect
         * reaches each ofType filter once. Their outputs are merged into a single action stream.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> =
            effects.publish { shared ->
                Observable.merge<Action>(effectToActionTransformers.map { it(shared) })
            }

        class Factory @Inject constructor(
            private val photoRepo: GGPhotoRepository,
            private val photoModelRepo: PhotoModelRepository,
            private val locationRepository: GGLocationRepository,
            private val analytics: ProjectAnalyticsFacade
        ) {
            fun createProcessor(photoUid: String, photoImageType: PhotoImageType) =
                EditPhotoDetailsProcessor(
                    photoRepo, photoModelRepo, locationRepository, photoUid, photoImageType, analytics
                )
        }
    }

    /**
     * Holds no state of its own; every decision reads only the builder's currentState and the
     * action.
     */
    class EditPhotoDetailsUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {
        override fun Next.Builder<State, Effect, Event>.next(
                action: Action): State {
            val currentState = this.currentState
            return when (currentState) {
                // Before initialization, every action except Initialize is dropped, including
                // picker results and BeginEdit.
                State.NotInitialized -> {
                    if (action is Action.Initialize) {
                        // Without a locationId no fetch is queued, and Data starts with a null
                        // model.
                        action.locationId?.let {
                            addEffect(Effect.FetchLocation(GGLocationUid(it)))
                        }
                        State.Data(action.photoUid, null)
                    } else currentState
                }
                is State.Data -> return when (action) {
                    Action.BeginEdit -> {
                        addEffect(Effect.AnalyticsBeginEditPhotoTitle())
                        currentState
                    }
                    // Passes the current location uid so the picker can show the existing choice.
                    Action.SelectLocation -> {
                        addEvent(
                            Event.ShowLocationPickerDialog(
                                currentState.locationModel?.uid)
                        )
                        currentState
                    }
                    is Action.SetLocationUid -> {
                        // For a non-null id the old model stays until FetchLocation returns as
                        // SetLocationModel. A SaveChanges that arrives in between therefore saves
                        // the old uid. A null id clears the model at once.
                        action.newLocationId?.let {
                            addEffect(Effect.FetchLocation(it))
                            return@let currentState
                        } ?: currentState.copy(locationModel = null)
                    }
                    is Action.SaveChanges -> {
                        // Uses the uid of the model held now, not of a fetch still in flight.
                        addEffect(
                            Effect.SaveChanges(
                                currentState.photoUid,
                                action.title,
                                currentState.locationModel?.uid
                            )
                        )
                        currentState
                    }
                    is Action.SetLocationModel -> currentState.copy(
                        locationModel = action.newLocationModel
                    )
                    else -> currentState
                }
            }
        }
    }

    /**
     * Ignores modelClass and always builds an EditPhotoDetailsMobius, which is why the cast is
     * unchecked.
     */
    class Factory(
        private val processorFactory: EditPhotoDetailsProcessor.Factory,
        private val photoUid: String,
        private val photoImageType: PhotoImageType
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            EditPhotoDetailsMobius(
                processorFactory.createProcessor(photoUid, photoImageType), EditPhotoDetailsUpdater()
            ) as T

        /**
         * ViewModelProvider returns the instance already scoped to this fragment if one exists. In
         * that case the photo uid and type given to this factory are not used again.
         */
        fun create(fragment: Fragment): EditPhotoDetailsMobius =
            ViewModelProvider(fragment, this).get(EditPhotoDetailsMobius::class.java)
    }

    /**
     * Injection supplies only the processor factory. The per-screen photo uid and image type are
     * passed here at runtime.
     */
    class AssistedFactory @Inject constructor(private val processorFactory: EditPhotoDetailsProcessor.Factory) {
        fun createMobiusFactory(photoUid: String, photoImageType: PhotoImageType): Factory {
            return Factory(processorFactory, photoUid, photoImageType)
        }
    }
}
