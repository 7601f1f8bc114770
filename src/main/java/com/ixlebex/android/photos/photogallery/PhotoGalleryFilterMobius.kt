/*
 * Keeps the photo gallery's filter settings as a PhotoListQueryArgs and changes them only by
 * sending Action values to the MobiusViewModel base. Each public function wraps its arguments in
 * one Action. The base pairs that Action with the current state and hands both to
 * PhotoGalleryFilterUpdater. The one Effect type is given to the PhotoGalleryFilterProcessor
 * passed in at construction, so any state change starts with a call on this class.
 */
package com.ixlebex.android.photos.photogallery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.core.photos.DateType
import com.ixlebex.android.core.photos.PhotoListQueryArgs
import com.ixlebex.android.core.photos.PhotoReferencedBy
import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoType
import com.ixlebex.pgfoundation.feature.photos.repositories.SortType
import javax.inject.Inject

/**
 * State starts as a default PhotoListQueryArgs(). The updater is the single
 * PhotoGalleryFilterUpdater object shared by every instance, while each instance gets its own
 * processor.
 */
class PhotoGalleryFilterMobius(proc: PhotoGalleryFilterProcessor) : MobiusViewModel<PhotoGalleryFilterMobius.Action, PhotoGalleryFilterMobius.Effect, PhotoListQueryArgs, PhotoListQueryArgs, Nothing>
    (PhotoListQueryArgs(), updater = PhotoGalleryFilterUpdater, processor = proc) {

    /*
        Class Definitions
     */

    sealed class Action {
        /**
         * Each data case holds exactly what the matching public function received, with no checks
         * or copying here.
         */
        data class SetSearchQuery(val searchQuery: String) : Action()
        data class SetSortType(val sortType: SortType) : Action()
        data class SetSortOrder(val isAscending: Boolean) : Action()
        /**
         * A null range is passed through unchanged, the same way updateDateRange receives it.
         */
        data class SetDateRange(val dateRange : FilterDateRange?) : Action()
        data class ToggleImageType(val imageType: PhotoImageType) : Action()
        data class ToggleReferencedBy(val referencedBy: PhotoReferencedBy) : Action()
        data class SetPhotoTagNames(val tagNames: Set<PhotoTag>) : Action()
        data class SetTypes(val types: Set<PhotoType>) : Action()
        data class SetLocations(val locations: Set<GGLocationUid>) : Action()
        data class SetSheet(val sheet: SheetListItem?) : Action()
        /**
         * The historySetUid and set of sheet uids have the same shape as the
         * GetSheetUidsByHistorySetUid effect's key and the result it asks for.
         */
        data class SetSheetUids(val historySetUid: String, val sheetUids: Set<String>) : Action()
        data class SetCreatedByUsers(val users: List<UserModel>) : Action()
        data class SetDateType(val dateType: DateType) : Action()
        /**
         * The object cases carry no data and are singletons, so sending one twice sends the same
         * instance.
         */
        object ToggleTagMatchingStrategy : Action()
        object ResetReferencedBy : Action()
        object ResetTypes : Action()
        object ClearFilters : Action()
    }

    sealed class Effect {
        data class GetSheetUidsByHistorySetUid(val historySetUid: String) : Effect()
    }

    /**
     * Returns a PhotoGalleryFilterMobius whatever modelClass is asked for, cast to T, so it fits
     * only requests for this class.
     */
    class Factory @Inject constructor(private val processor: PhotoGalleryFilterProcessor) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PhotoGalleryFilterMobius(processor) as T
        }
    }

    /*
        Public Action Functions
     */

    fun updateSearchQuery(searchQuery: String) {
        // No update function changes state itself; the result comes only after the base processes
        // the Action.
        action(Action.SetSearchQuery(searchQuery))
    }

    fun updateSortType(sortType: SortType) {
        action(Action.SetSortType(sortType))
    }

    fun updateSortOrder(isAscending: Boolean) {
        action(Action.SetSortOrder(isAscending))
    }

    fun updateDateRange(dateRange: FilterDateRange?) {
        action(Action.SetDateRange(dateRange))
    }

    fun toggleImageType(imageType: PhotoImageType) {
        action(Action.ToggleImageType(imageType))
    }

    fun updatePhotoTagNames(tagNames: Set<PhotoTag>) {
        action(Action.SetPhotoTagNames(tagNames))
    }

    fun toggleReferencedBy(referencedBy: PhotoReferencedBy) {
        action(Action.ToggleReferencedBy(referencedBy))
    }

    fun toggleTagMatchingStrategy() {
        action(Action.ToggleTagMatchingStrategy)
    }

    fun resetReferencedBy() {
        action(Action.ResetReferencedBy)
    }

    fun updateTypes(types: Set<PhotoType>) {
        action(Action.SetTypes(types))
    }

    fun updateLocations(locations: Set<GGLocationUid>) {
        action(Action.SetLocations(locations))
    }

    fun resetTypes() {
        action(Action.ResetTypes)
    }

    fun updateSheet(sheet: SheetListItem?) {
        action(Action.SetSheet(sheet))
    }

    fun updateDateType(dateType: DateType) {
        action(Action.SetDateType(dateType))
    }

    /**
     * Sends the no-data ClearFilters action. How far the filters are reset is decided entirely by
     * the updater.
     */
    fun clearFilters() {
        action(Action.ClearFilters)
    }
}
