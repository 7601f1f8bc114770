/*
 * Keeps the file list for one media folder and a selection mode used to pick files for deletion.
 * On creation it scans the folder on the IO dispatcher and publishes one selectable item per file
 * in mediaFileState. Selection calls replace matching items with flipped copies, and
 * deleteSelectedMedia removes the selected files from disk and from the list. The nested Factory
 * builds the view model from a given folder, application and analytics source.
 */
package com.ixlebex.android.camera.ui.fragments

import android.app.Application
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.camera.ui.model.GalleryListSelectable
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class GalleryListViewModel(
    mediaFolder: File,
    private val application: Application,
    private val analytics: ProjectScopedAnalyticsDatasource
) : AndroidViewModel(application) {

    /**
     * Null means nothing has been published yet: the scan is still running, or the folder was
     * empty or unreadable.
     */
    private val _mediaFilesState = MutableStateFlow<List<GalleryListSelectable>?>(null)
    val mediaFileState: StateFlow<List<GalleryListSelectable>?>
        get() = _mediaFilesState

    private var _selectionModeState = MutableStateFlow(false)
    val selectionModeState: StateFlow<Boolean>
        get() = _selectionModeState

    init {
        processMediaList(mediaFolder)
    }

    /**
     * When a Uri is passed, its selection flips before the mode turns on, so an unselected item
     * enters the mode already selected.
     */
    fun enableSelectionMode(mediaUri: Uri? = null) {
        mediaUri?.let { toggleItem(it) }
        _selectionModeState.value = true
    }

    fun disableSelectionMode() {
        _mediaFilesState.value?.forEach { it.isSelected = false }
        _selectionModeState.value = false
    }

    fun toggleItem(mediaUri: Uri) {
        // Only items with an equal Uri are copied with the flag flipped; a null list stays null.
        _mediaFilesState.update { current ->
            current?.map { selectable ->
                if (selectable.uri == mediaUri) {
                    selectable.copy(isSelected = !selectable.isSelected)
                } else {
                    selectable
                }
            }
        }
    }

    fun deleteSelectedMedia() = viewModelScope.launch (Dispatchers.IO) {
        val deletedUris = mutableSetOf<Uri>()
        _mediaFilesState.value?.forEach { item ->
            if (item.isSelected) {
                analytics.logAnalyticsEvent(
                    AnalyticsEvents.PhotoCaptureReviewDelete(
                        isVideo = item is GalleryListSelectable.Video
                    )
                )
                // toFile accepts only file-scheme Uris; the Uri is recorded whether or not delete
                // returns true.
                item.uri.toFile().delete()
                deletedUris.add(item.uri)
            }
        }
        // Removal runs after the loop, so the list being iterated never changes during it; a null
        // state becomes an empty list.
        _mediaFilesState.update { current -> current.orEmpty().filterNot { it.uri in deletedUris } }
    }

    private fun isItemSelected(mediaUri: Uri) = _mediaFilesState.value?.any { it.uri == mediaUri && it.isSelected } == true

    private fun processMediaList(mediaList: File) = viewModelScope.launch(Dispatchers.IO) {
        // listFiles returns null for a non-directory or an I/O error; the descending sort uses
        // File path order, so names that sort later come first.
        val listFiles: Array<File>? = mediaList.listFiles()?.sortedArrayDescending()
        val list = handleListFiles(listFiles)
        if (list?.isNotEmpty() == true) {
            _mediaFilesState.emit(list)
        }
    }

    private fun handleListFiles(listFiles: Array<File>?) =
        if (listFiles?.isNotEmpty() == true) {
            listFiles.map { file ->
                GalleryListSelectable.fromFile(application, file)
            }
        } else {
            null
        }

    @AssistedFactory
    interface FactoryFactory {
        fun create(
            mediaFolder: File
        ): GalleryListViewModel.Factory
    }

    class Factory @AssistedInject constructor(
        @Assisted private val mediaFolder: File,
        private val application: Application,
        private val analytics: ProjectScopedAnalyticsDatasource
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not inspected; the result is always a GalleryListViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
             GalleryListViewModel(
                mediaFolder = mediaFolder,
                application = application,
                analytics = analytics
            ) as T
    }
}
