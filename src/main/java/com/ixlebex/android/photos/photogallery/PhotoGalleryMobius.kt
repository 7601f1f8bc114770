/*
 * Backs a photo gallery screen with a MobiusViewModel loop that starts in State.Loading and queues
 * one LoadDataWithFilter effect with default PhotoListQueryArgs. The public methods only wrap UI
 * events as actions and pass them to action(). PhotoGalleryUpdater and a PhotoGalleryProcessor,
 * built from the repository, analytics and pagination flag, are handed to the base class. The
 * pagination flag is fixed per instance by a Dagger assisted factory.
 */
package com.ixlebex.android.photos.photogallery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.photos.PhotoListQueryArgs
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.mvi.MobiusViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Because the initial effect set is non-empty, loading with default query args is requested on
 * construction, before any setFilter call.
 */
class PhotoGalleryMobius(
    photoRepository: PhotoRepository,
    analytics: ProjectAnalyticsFacade,
    isPhotosPaginationEnabled: Boolean
) : MobiusViewModel<PhotoGalleryMobius.Action, PhotoGalleryMobius.Effect, PhotoGalleryMobius.State, PhotoGalleryMobius.State, Nothing>(
    State.Loading(),
    setOf(
        Effect.LoadDataWithFilter(PhotoListQueryArgs())
    ),
    PhotoGalleryUpdater,
    PhotoGalleryProcessor(photoRepository, analytics, isPhotosPaginationEnabled)
) {

    fun setSelectedItems(selectedUids: Set<String>) {
        action(Action.SetSelectedItems(selectedUids))
    }

    fun setFilter(photoListQueryArgs: PhotoListQueryArgs) {
        action(Action.SetFilter(photoListQueryArgs))
    }

    fun handlePhotoCreated() {
        action(Action.HandlePhotoCreated)
    }

    sealed class State {
        abstract val photoListQueryArgs: PhotoListQueryArgs

        /**
         * Selections made before data exists are kept as pendingSelectedUids, apart from
         * Data.selectedUids.
         */
        data class Loading(
            val pendingSelectedUids: Set<String> = setOf(),
            val photosCount: Long = 0,
            override val photoListQueryArgs: PhotoListQueryArgs = PhotoListQueryArgs()
        ) : State()

        /**
         * Holds both a header-keyed photo map and a nullable PagedList, so either the grouped or
         * the paginated form can be shown. A null dispatchScrollTo carries no scroll position.
         */
        data class Data(
            val selectedUids: Set<String> = setOf(),
            val photos: Map<String, List<PhotoGalleryPhoto>> = emptyMap(),
            val photosPaginated: PagedList<*>? = null,
            val photosCount: Long = 0,
            val dispatchScrollTo: Int? = null,
            val isPageLoading: Boolean = false,
            override val photoListQueryArgs: PhotoListQueryArgs = PhotoListQueryArgs()
        ) : State()
    }

    sealed class Effect {
        data class LoadDataWithFilter(val photoListQueryArgs: PhotoListQueryArgs) : Effect()
        /**
         * Same payload as LoadDataWithFilter, so only the type tells the two apart.
         */
        data class LoadDataWithFilterAndScrollToTop(val photoListQueryArgs: PhotoListQueryArgs) : Effect()
    }

    sealed class Action {
        data class SetSelectedItems(val selectedUids: Set<String>) : PhotoGalleryMobius.Action()

        data class SetFilter(
            val queryArgs: PhotoListQueryArgs
        ) : Action()

        /**
         * Carries no data, so a single shared instance is used.
         */
        object HandlePhotoCreated : Action()

        data class SetPhotosPaginatedData(
            val data: PagedList<*>,
            val scrollToPosition: Int? = null
        ) : Action()

        data class SetPhotosPaginatedCounter(
            val photosCount: Long
        ) : Action()

        data class SetPhotosWithHeadersData(
            val data: Map<String, List<PhotoGalleryPhoto>>
        ) : Action()
        data class ChangePageIsLoading(val isLoading: Boolean): Action()
    }

    /**
     * The repository and analytics are injected, while the pagination flag is passed in when the
     * factory is created.
     */
    class Factory @AssistedInject constructor(
        private val photoRepository: PhotoRepository,
        private val analytics: ProjectAnalyticsFacade,
        @Assisted private val isPhotosPaginationEnabled: Boolean = false
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is never inspected, so the new PhotoGalleryMobius is cast unchecked to
            // whatever T the caller requested.
            @Suppress("UNCHECKED_CAST")
            return PhotoGalleryMobius(photoRepository, analytics, isPhotosPaginationEnabled) as T
        }
    }

    @AssistedFactory
    interface FactoryFactory {
        /**
         * The Boolean becomes the created factory's isPhotosPaginationEnabled.
         */
        fun create(photosPagination: Boolean): PhotoGalleryMobius.Factory
    }

    companion object {
        private const val PHOTOS_PAGINATION = "photosPagination"
    }
}
