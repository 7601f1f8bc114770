/*
 * Holds the map screen's state as a view model: each public method either wraps its argument in an
 * Action for action() or wraps an annotation edit in an Effect for effect(). GeoLocationMapUpdater
 * turns each Action plus the current State into a new immutable State copy.
 * GeoLocationMapProcessor, built by the Factory, is passed to the base class along with the UI and
 * effects schedulers. The only Event, carrying a list of geo entities, is added when an
 * UpdateGeoEntities action is reduced.
 */
package com.ixlebex.android.components.locations.geoLocation

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapEntityModel
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * With initialState left as State(), the map starts in AllAnnotations mode with bearing 0, every
 * flag false and no coordinates or annotation; the default mainThreadCheck treats only the Android
 * main looper's thread as the main thread.
 */
class GeoLocationMapMobius(
    initialState: State = State(),
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: GeoLocationMapProcessor,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<GeoLocationMapMobius.Action, GeoLocationMapMobius.Effect, GeoLocationMapMobius.State, GeoLocationMapMobius.State, GeoLocationMapMobius.Event>(
    initialState, updater = GeoLocationMapUpdater(), processor = processor,
    uiScheduler = uiScheduler, effectsScheduler = effectsScheduler, mainThreadCheck = mainThreadCheck
) {

    // Whichever value is passed, the reduced state also gets showMapButtons = true, and no Action
    // in this updater sets it back to false; updateLocationService behaves the same way.
    fun updateLocationPermission(hasPermission: Boolean) {
        action(
            Action.UpdateLocationPermission(
                hasPermission = hasPermission
            )
        )
    }

    fun updateLocationService(isLocationEnabled: Boolean) {
        action(
            Action.UpdateLocationService(
                isLocationEnabled = isLocationEnabled
            )
        )
    }

    fun updateMapBearingAngle(angle: Float) {
        action(
            Action.UpdateMapBearingAngle(
                angle = angle
            )
        )
    }

    fun updateMapMode(geoMapMode: GeoMapMode) {
        action(
            Action.UpdateMapMode(
                geoMapMode = geoMapMode
            )
        )
    }

    // Starting and ending live location set showLiveLocationIndicator and
    // isCameraMovingToMyLocation together, both true here and both false in liveLocationEnded.
    fun liveLocationStarted() {
        action(Action.LiveLocationStarted)
    }

    fun liveLocationEnded() {
        action(Action.LiveLocationEnded)
    }

    // Clears only isCameraMovingToMyLocation and leaves the indicator on: liveLocationStarted
    // gives (indicator true, moving true), this gives (true, false), and liveLocationEnded gives
    // (false, false).
    fun focusedOnMyLocation() {
        action(
            Action.UpdateIsCameraMovingToMyLocation(
                moving = false
            )
        )
    }

    fun updateCurrentMapCoordinates(mapCoordinates: GpsCoordinates) {
        action(
            Action.UpdateCurrentMapCoordinates(
                currentMapCoordinates = mapCoordinates
            )
        )
    }

    // State keeps one annotation slot, so a second call replaces the first annotation rather than
    // adding to it.
    fun updateSingleAnnotation(updatedAnnotation: GeoMapAnnotation) {
        action(
            Action.UpdateSingleAnnotation(
                annotation = updatedAnnotation
            )
        )
    }

    fun updateIsMapDragged(isMapDragged: Boolean) {
        action(
            Action.UpdateIsMapDragged(
                isMapDragged = isMapDragged
            )
        )
    }

    // Sets only the pending flag shouldOpenMarkerWindow to true, without making the window
    // visible; a later openMarkerWindow or closeMarkerWindow clears that flag.
    fun openAnnotationWindowOnceCentered() {
        action(Action.UpdateShouldOpenMarkerWindow)
    }

    fun openMarkerWindow() {
        action(
            Action.UpdateIsMarkerWindowVisible(
                visible = true
            )

        )
    }

    fun closeMarkerWindow() {
        action(
            Action.UpdateIsMarkerWindowVisible(
                visible = false
            )
        )
    }


    // These four methods build no Action, so State stays as it is; they send an Effect carrying
    // the uid and new value for the processor passed to the base class.
    fun deleteAnnotationByUid(uid: String) {
        effect(Effect.DeleteByUidEffect(uid))
    }

    fun updateAnnotationCoordinates(uid: String, coordinates: GeoEntityCoodinates) {
        effect(Effect.UpdateCoordinatesEffect(uid, coordinates))
    }

    fun updateAnnotationStatus(uid: String, status: String) {
        effect(Effect.UpdateStatusEffect(uid, status))
    }

    fun getAllAnnotations() {
        effect(Effect.GetAllEffect)
    }

    // Plain immutable snapshot; the updater replaces it with a copy on every Action, so fields
    // change only through the branches of GeoLocationMapUpdater.
    data class State(
        val mapMode: GeoMapMode = GeoMapMode.AllAnnotations,
        val mapBearingAngle: Float = 0f,
        val showMapButtons: Boolean = false,
        val shouldOpenMarkerWindow: Boolean = false,
        val isMarkerWindowVisible: Boolean = false,
        val hasLocationPermission: Boolean = false,
        val isLocationEnabled: Boolean = false,
        val isMapDragged: Boolean = false,
        val showLiveLocationIndicator: Boolean = false,
        val isCameraMovingToMyLocation: Boolean = false,
        val currentMapCoordinates: GpsCoordinates? = null,
        val updatedSingleAnnotation: GeoMapAnnotation? = null,
    )

    // Each create call builds a new view model with a new processor from processorFactory and the
    // injected UI and IO schedulers; the IO scheduler becomes the effects scheduler.
    class Factory @Inject constructor(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val processorFactory: GeoLocationMapProcessor.Factory
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GeoLocationMapMobius(
                uiScheduler = uiScheduler,
                effectsScheduler = effectsScheduler,
                processor = processorFactory.create()
            ) as T
        }

    }

    // Every branch returns either currentState or a copy of it with one to three fields changed,
    // and the when covers each Action subclass, so it needs no else branch; only UpdateGeoEntities
    // adds an Event.
    class GeoLocationMapUpdater : NextUpdater<State, Action, Effect, Event> {
        override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
            return when (action) {
                is Action.UpdateLocationPermission -> {
                    // The run blocks only wrap a single expression, so each branch's value is the
                    // copy returned inside it.
                    run {
                        currentState.copy(
                            showMapButtons = true,
                            hasLocationPermission = action.hasPermission
                        )
                    }
                }
                is Action.UpdateLocationService -> {
                    run {
                        currentState.copy(
                            showMapButtons = true,
                            isLocationEnabled = action.isLocationEnabled
                        )
                    }
                }
                is Action.UpdateMapBearingAngle -> {
                    run {
                        currentState.copy(
                            mapBearingAngle = action.angle
                        )
                    }
                }
                is Action.LiveLocationStarted -> {
                    run {
                        currentState.copy(
                            showLiveLocationIndicator = true,
                            isCameraMovingToMyLocation = true
                        )
                    }
                }
                is Action.LiveLocationEnded -> {
                    run {
                        currentState.copy(
                            showLiveLocationIndicator = false,
                            isCameraMovingToMyLocation = false
                        )
                    }
                }
                is Action.UpdateCurrentMapCoordinates -> {
                    run {
                        currentState.copy(
                            currentMapCoordinates = action.currentMapCoordinates
                        )
                    }
                }
                is Action.UpdateSingleAnnotation -> {
                    run {
                        currentState.copy(
                            updatedSingleAnnotation = action.annotation
                        )
                    }
                }
                is Action.UpdateIsCameraMovingToMyLocation -> {
                    run {
                        currentState.copy(
                            isCameraMovingToMyLocation = action.moving
                        )
                    }
                }
                is Action.UpdateIsMapDragged -> {
                    run {
                        currentState.copy(
                            isMapDragged = action.isMapDragged
                        )
                    }
                }
                is Action.UpdateMapMode -> {
                    run {
                        currentState.copy(
                            mapMode = action.geoMapMode
                        )
                    }
                }
                is Action.UpdateIsMarkerWindowVisible -> {
                    // Showing or hiding the window both reset shouldOpenMarkerWindow: after
                    // openAnnotationWindowOnceCentered then openMarkerWindow the state is (should
                    // false, visible true), and closeMarkerWindow gives (false, false).
                    run {
                        currentState.copy(
                            shouldOpenMarkerWindow = false,
                            isMarkerWindowVisible = action.visible
                        )
                    }
                }
                is Action.UpdateShouldOpenMarkerWindow -> {
                    run {
                        currentState.copy(
                            shouldOpenMarkerWindow = true
                        )
                    }
                }
                is Action.UpdateGeoEntities -> {
                    run {
                        // The entity list is handed out as a one-off Event rather than stored, so
                        // State holds no copy of it.
                        addEvent(
                            Event.GeoEntitiesUpdateEvent(
                                geoEntities = action.entities
                            )
                        )
                        // Returning currentState unchanged keeps the entity update from touching
                        // any map flag.
                        currentState
                    }
                }
                is Action.NoAction -> {
                    // Reduces to the same state, adding no event.
                    run {
                        currentState
                    }
                }

            }
        }

    }

    // Inputs for the updater; UpdateGeoEntities and NoAction are not created by any method of this
    // class.
    sealed class Action {
        data class UpdateLocationPermission(val hasPermission: Boolean) : Action()
        data class UpdateLocationService(val isLocationEnabled: Boolean) : Action()
        data class UpdateMapBearingAngle(val angle: Float) : Action()
        data class UpdateIsCameraMovingToMyLocation(val moving: Boolean) : Action()
        data class UpdateCurrentMapCoordinates(val currentMapCoordinates: GpsCoordinates) : Action()
        data class UpdateSingleAnnotation(val annotation: GeoMapAnnotation) : Action()
        data class UpdateIsMapDragged(val isMapDragged: Boolean) : Action()
        data class UpdateMapMode(val geoMapMode: GeoMapMode) : Action()
        data class UpdateIsMarkerWindowVisible(val visible: Boolean) : Action()
        object UpdateShouldOpenMarkerWindow : Action()
        object LiveLocationStarted : Action()
        object LiveLocationEnded : Action()
        data class UpdateGeoEntities(val entities: List<GeoMapEntityModel>) : Action()
        object NoAction : Action()
    }

    // Requests that are passed to effect() rather than reduced into State; DeleteAllEffect is not
    // sent by any method of this class.
    sealed class Effect {
        data class DeleteByUidEffect(val uid: String) : Effect()
        data class UpdateCoordinatesEffect(val uid: String, val coordinates: GeoEntityCoodinates) :
            Effect()

        data class UpdateStatusEffect(val uid: String, val status: String) : Effect()
        object GetAllEffect : Effect()
        object DeleteAllEffect : Effect()
    }

    // One-off output added through addEvent rather than kept in State.
    sealed class Event {
        data class GeoEntitiesUpdateEvent(val geoEntities: List<GeoMapEntityModel>) : Event()
    }
}
