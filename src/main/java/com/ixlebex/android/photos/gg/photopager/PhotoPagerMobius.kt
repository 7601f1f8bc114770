/*
 * Runs a photo pager as a Mobius-style loop. The updater is a pure function: it maps the current
 * State and an Action to the next State plus any effects and events. The processor turns those
 * effects into repository, handler and analytics work, and each result comes back as an Action. An
 * Init action moves NotInitialized to Loading and asks for a fetch. SetPhotos moves Loading to
 * Data, and removing the last remaining photo moves Data to Finished. AssistedFactory builds one
 * pager per referencer and wraps it in a ViewModelProvider.Factory that hands out that instance.
 */
package com.ixlebex.android.photos.gg.photopager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.extensions.mapNotNull
import com.ixlebex.android.di.photos.PhotoReferencesRepositoryFactory
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.repository.PhotoModelRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.photos.references.PhotoReferencesRepository
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import javax.inject.Inject

class PhotoPagerMobius(
    processor: PhotoPagerMobius.PhotoPagerProcessor,
    updater: PhotoPagerMobius.PhotoPagerUpdater
) : MobiusViewModel<PhotoPagerMobius.Action, PhotoPagerMobius.Effect, PhotoPagerMobius.State, PhotoPagerMobius.State, PhotoPagerMobius.Event>(
    PhotoPagerMobius.State.NotInitialized,
    emptySet(),
    updater,
    processor
) {

    /**
     * Builds a new Flow on each access from the Data states only; currentPhoto is null whenever
     * currentPosition falls outside data, and those values pass through mapNotNull.
     */
    val photo: Flow<PhotoModel>
        get() = renderDataStream.ofType(State.Data::class.java)
            .mapNotNull { it.currentPhoto }
            .asFlow()

    /**
     * Derived from photo, so it emits only when photo does.
     */
    val photoUid: Flow<String>
        get() = photo.map { it.stringUid() }

    sealed class State {
        object NotInitialized : State()
        /**
         * pendingPhotoUid is the photo to open once SetPhotos arrives; photoUids is passed
         * unchanged into every FetchPhotos.
         */
        data class Loading(val pendingPhotoUid: String? = null, val referencer: Referencer, val photoUids: List<String>? = null) : State()
        /**
         * When photoUids is null, AddPhotoUid and Remove both leave it null.
         */
        data class Data(val pendingPhotoUid: String? = null, val data: List<PhotoModel> = listOf(), val currentPosition: Int, val referencer: Referencer, val photoUids: List<String>? = null) : State() {
            /**
             * Null when currentPosition is outside data, for example when data is empty.
             */
            val currentPhoto get() = data.getOrNull(currentPosition)
        }
        /**
         * Terminal state: the updater returns it unchanged for every action.
         */
        object Finished : State()
    }

    sealed class Action {
        data class Init(val photoUid: String, val photoUids: List<String>?, val referencer: Referencer) : Action()
        data class SetPendingUid(val photoUid: String) : Action()
        data class AddPhotoUid(val photoUid: String) : Action()
        data class SetPhotos(val photos: List<PhotoModel>) : Action()
        data class SetCurrentPosition(val position: Int) : Action()
        object Remove : Action()
        object BeginEdit : Action()
        data class SetTitle(val title: String?) : Action()
        object NoOp : Action()
    }

    sealed class Effect {
        data class FetchPhotos(val referencer: Referencer, val photoUids: List<String>?) : Effect()
        data class RemovePhoto(val photoUid: String, val referencer: Referencer) : Effect()
        data class AnalyticsBeginEditPhotoTitle(val photoUid: String, val photoImageType: PhotoImageType?) : Effect()
        data class SetTitle(val photo: PhotoModel, val title: String?) : Effect()
        data class SaveChanges(val photo: PhotoModel, val title: String?, val locationId: GGLocationUid?) : Effect()
    }

    sealed class Event {
        sealed class Error : Event() {
            /**
             * Emitted by BeginEdit and SetTitle when Data has no photo at currentPosition.
             */
            data object OnCurrentPhotoMissingError : Event()
        }
    }

    /**
     * Any state and action pair without a branch returns the current state with no effects or
     * events.
     */
    class PhotoPagerUpdater @Inject constructor() : (State, Action) -> Next<State, Effect, Event> {
        /**
         * In Loading, SetPhotos with uids [a, b, c] and pending "b" opens at position 1; an
         * unknown or null pending uid opens at 0. The new Data state leaves pendingPhotoUid at its
         * default null. In Data, Init drops back to Loading and fetches again, and
         * SetCurrentPosition is stored as given.
         */
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Event> = when (currentState) {
            State.NotInitialized -> when (action) {
                is Action.Init -> Next(
                    State.Loading(pendingPhotoUid = action.photoUid, referencer = action.referencer, photoUids = action.photoUids),
                    Effect.FetchPhotos(referencer = action.referencer, photoUids = action.photoUids)
                )
                else -> Next(currentState)
            }
            is State.Loading -> when (action) {
                is Action.Init -> Next(
                    State.Loading(
                        pendingPhotoUid = action.photoUid,
                        referencer = action.referencer,
                        photoUids = action.photoUids
                    ),
                    Effect.FetchPhotos(referencer = action.referencer, photoUids = action.photoUids)
                )
                is Action.SetPhotos -> Next(
                    State.Data(
                        data = action.photos,
                        currentPosition = action.photos
                            .indexOfFirst { it.stringUid() == currentState.pendingPhotoUid }
                            .takeUnless { it == -1 }
                            ?: 0,
                        referencer = currentState.referencer,
                        photoUids = currentState.photoUids
                    )
                )
                else -> Next(currentState)
            }
            is State.Data -> when (action) {
                is Action.Init -> Next(
                    State.Loading(
                        pendingPhotoUid = action.photoUid,
                        referencer = action.referencer,
                        photoUids = action.photoUids
                    ),
                    Effect.FetchPhotos(referencer = action.referencer, photoUids = action.photoUids)
                )
                is Action.SetPhotos -> dataSetPhotos(currentState, action)
                is Action.SetCurrentPosition -> Next(currentState.copy(currentPosition = action.position))
                is Action.Remove -> removePhoto(currentState)
                // The processor answers the fire-and-forget effects with actions, so NoOp is
                // accepted here without any change.
                Action.NoOp -> Next(currentState)
                is Action.SetPendingUid -> setPendingUid(currentState, action)
                is Action.AddPhotoUid -> addPhotoUid(currentState, action)
                is Action.BeginEdit -> beginEdit(currentState, currentState)
                is Action.SetTitle -> setTitle(currentState, currentState, action)
            }
            is State.Finished -> Next(currentState)
        }

        /**
         * Appends the uid and re-fetches with the full list, so [a, b] plus c sends
         * FetchPhotos(referencer, [a, b, c]). The uid is appended even if it is already in the
         * list. The reply reaches dataSetPhotos, which keeps currentPosition unless a pending uid
         * is set.
         */
        private fun addPhotoUid(dataState: State.Data, action: Action.AddPhotoUid): Next<State, Effect, Event> =
            dataState.copy(
                photoUids = dataState.photoUids?.plus(action.photoUid)
            ).let {
                // Reads the copied state so that the effect carries the extended list.
                Next(it, Effect.FetchPhotos(it.referencer, it.photoUids))
            }

        /**
         * With data [a, b, c], uid "c" moves to position 2 at once. Uid "d" is kept as pending and
         * the position stays put, so a later SetPhotos, such as the one that follows AddPhotoUid,
         * can jump to it.
         */
        private fun setPendingUid(dataState: State.Data, action: Action.SetPendingUid): Next<State, Effect, Event> {
            val indexOfPhoto = dataState.data.indexOfFirst { it.stringUid() == action.photoUid }

            return when (indexOfPhoto) {
                -1 -> Next(
                    dataState.copy(pendingPhotoUid = action.photoUid)
                )
                else -> Next(
                    dataState.copy(currentPosition = indexOfPhoto)
                )
            }
        }

        /**
         * The state is unchanged; the title is applied only by the SetTitle effect's handler. At
         * the call site, dataState and currentState are the same object.
         */
        private fun setTitle(dataState: State.Data, currentState: State, action: Action.SetTitle): Next<State, Effect, Event> =
            dataState.currentPhoto?.let {
                Next(currentState, Effect.SetTitle(it, action.title))
            } ?: Next(currentState, events = setOf(Event.Error.OnCurrentPhotoMissingError))

        /**
         * Does not change state; it only emits an analytics effect carrying the current photo's
         * uid and image type.
         */
        private fun beginEdit(dataState: State.Data, currentState: State): Next<State, Effect, Event> =
            dataState.currentPhoto?.let {
                Next(
                    currentState,
                    Effect.AnalyticsBeginEditPhotoTitle(it.stringUid(), it.imageType)
                )
            } ?: Next(currentState, events = setOf(Event.Error.OnCurrentPhotoMissingError))

        private fun dataSetPhotos(
            dataState: State.Data,
            action: Action.SetPhotos
        ): Next<State, Effect, Event> {
            // A pending uid takes priority over the current position and is cleared after use.
            // With pending "c" in [a, b, c] the position becomes 2; with pending "z" it becomes 0.
            val positionOfPendingPhotoUid = if (dataState.pendingPhotoUid != null) {
                action.photos.indexOfFirst { it.stringUid() == dataState.pendingPhotoUid }.takeUnless { it == -1 } ?: 0
            } else {
                // With no pending uid, the position stays the same as before the refresh.
                dataState.currentPosition
            }
            return Next(
                dataState.copy(pendingPhotoUid = null, data = action.photos, currentPosition = positionOfPendingPhotoUid)
            )
        }

        /**
         * Removes the photo at currentPosition and drops its uid from photoUids as well.
         */
        private fun removePhoto(dataState: State.Data): Next<State, Effect, Event> =
            dataState.data
                .toMutableList()
                .let { list ->
                    val removed = list.removeAt(dataState.currentPosition)
                    // Pairs the remaining list with the removed photo, so the next step can build
                    // the effect from its uid.
                    list.toList() to removed
                }
                .let { (newData, removedPhoto) ->
                    val photoUids = dataState.photoUids?.toMutableList()?.also { list ->
                        list.remove(removedPhoto.stringUid())
                    }?.toList()
                    // Every branch below sends this effect, including the move to Finished.
                    val dataUpdate =
                        Effect.RemovePhoto(removedPhoto.stringUid(), dataState.referencer)

                    // With data [a, b, c] at position 0, the result is [b, c] at position 0, now
                    // showing b. At position 2, the result is [a, b] and the position falls back
                    // to 1.
                    when {
                        // Removing the only photo discards the Data state entirely.
                        newData.isEmpty() -> Next(State.Finished, dataUpdate)
                        // The next photo slides into the same index, so currentPosition stays as
                        // it is.
                        newData.size > dataState.currentPosition -> Next(
                            dataState.copy(
                                data = newData,
                                photoUids = photoUids
                            ),
                            dataUpdate
                        )
                        // The removed photo was the last one, so step back to the new last photo
                        else -> Next(
                            dataState.copy(
                                data = newData,
                                currentPosition = newData.size - 1,
                                photoUids = photoUids
                            ),
                            dataUpdate
                        )
                    }
                }
    }

    /**
     * Built only through Factory because the constructor is private. The handlers receive this
     * processor and read its repositories and analytics from it.
     */
    class PhotoPagerProcessor private constructor(
        internal val repo: PhotoReferencesRepository,
        internal val photoModelRepo: PhotoModelRepository,
        internal val acsRfiAnalytics: AcsRfiAnalytics,
        internal val analytics: ProjectAnalyticsFacade
    ) : (Observable<Effect>) -> Observable<out Action> {

        /**
         * publish shares a single subscription to the effect stream among all transformers, and
         * merge interleaves the actions they emit back into the loop.
         */
        override fun invoke(effects: Observable<Effect>): Observable<out Action> =
            effects.publish { objects ->
                effectToActionTransformers.map { transformer ->
                    objects.compose(transformer)
                }.let {
                    Observable.merge(it)
                }
            }

        /**
         * switchMap drops the output of an earlier fetch once a newer FetchPhotos arrives, so only
         * the latest request can deliver SetPhotos.
         */
        private val data: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.FetchPhotos::class.java)
                .switchMap(FetchPhotosHandler(this)::invoke)
        }

        /**
         * The handler runs as a side effect, and each effect is still mapped to an action so the
         * stream keeps feeding the loop.
         */
        private val removePhoto: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(Effect.RemovePhoto::class.java)
                .doOnNext(RemovePhotoHandler(this)::invoke)
                .map(RemovePhotoToNoOp)
        }

        /**
         * Follows the same pattern as removePhoto: SaveChangesHandler runs as a side effect, then
         * SaveChangesToNoOp maps the effect to an action.
         */
        private val saveChanges: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.SaveChanges::class.java)
                .doOnNext(SaveChangesHandler(this)::invoke)
                .map(SaveChangesToNoOp)
        }

        /**
         * Unlike the doOnNext transformers, this one uses the handler's return value as the
         * action.
         */
        private val logBeginEdit: (Observable<Effect>) -> Observable<Action> = {
            it.ofType(Effect.AnalyticsBeginEditPhotoTitle::class.java).map(
                BeginEditTitleHandler(this)::invoke
            )
        }

        /**
         * Follows the same side-effect-then-map pattern for title changes.
         */
        private val setTitle: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects
                .ofType(Effect.SetTitle::class.java)
                .doOnNext(
                    SetTitleHandler(this)::invoke
                )
                .map(SetTitleToNoOp)
        }

        /**
         * Must stay below the transformer properties because it reads them during construction. An
         * Effect type that no transformer filters for produces no action.
         */
        private val effectToActionTransformers = listOf(data, removePhoto, saveChanges, setTitle, logBeginEdit)

        /**
         * The repository and the AcsRfiAnalytics come from the caller, while the other two
         * dependencies are injected.
         */
        class Factory @Inject constructor(private val photoModelRepo: PhotoModelRepository, private val analytics: ProjectAnalyticsFacade) {
            fun createProcessor(
                repo: PhotoReferencesRepository,
                acsRfiAnalytics: AcsRfiAnalytics
            ): PhotoPagerProcessor = PhotoPagerProcessor(
                repo = repo,
                photoModelRepo = photoModelRepo,
                acsRfiAnalytics = acsRfiAnalytics,
                analytics = analytics
            )
        }
    }

    /**
     * Builds a reference repository for the given referencer, a processor that uses it, and then
     * the pager.
     */
    class AssistedFactory @Inject constructor(
        private val photoPagerProcessorFactory: PhotoPagerProcessor.Factory,
        private val photoPagerUpdater: PhotoPagerUpdater,
        private val photoReferencesRepositoryFactory: PhotoReferencesRepositoryFactory,
        private val acsRfiAnalytics: AcsRfiAnalytics
    ) {
        /**
         * Each call creates a new PhotoPagerMobius; the returned Factory then serves that same
         * instance.
         */
        fun createPhotoPagerMobiusFactory(referencer: Referencer): Factory = Factory(
            PhotoPagerMobius(
                photoPagerProcessorFactory.createProcessor(
                    photoReferencesRepositoryFactory.create(referencer),
                    acsRfiAnalytics
                ),
                photoPagerUpdater
            )
        )
    }

    class Factory(private val photoPagerMobius: PhotoPagerMobius) : ViewModelProvider.Factory {
        /**
         * Returns the wrapped pager for every request whatever modelClass is, with an unchecked
         * cast.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = photoPagerMobius as T
    }
}
