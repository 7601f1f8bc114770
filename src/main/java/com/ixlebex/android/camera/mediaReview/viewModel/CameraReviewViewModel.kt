/*
 * Holds the media files found in one review folder and the screen's selection state, and exposes
 * both as read-only StateFlows. Creating the model starts a background load on the supplied
 * dispatcher. That load lists the folder, sorts the files in descending order and wraps each one
 * as a CameraReviewItem. Selection changes replace items with copies and publish a new list.
 * Deleting removes each selected item's file, logs one analytics event per item and publishes the
 * items that remain. A marked-up photo replaces its item by being copied into a new timestamped
 * file.
 */
package com.ixlebex.android.camera.mediaReview.viewModel

import android.app.Application
import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.camera.mediaReview.model.CameraReviewItem
import com.ixlebex.android.core.photos.CameraFeatureMode
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.helpers.FileHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The dispatcher for file work is a constructor argument; Factory always passes Dispatchers.IO.
 */
class CameraReviewViewModel(
    private val mediaReviewFolder: File,
    private val cameraFeatureMode: CameraFeatureMode,
    private val application: Application,
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val ioDispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {

    /*** StateFlow ***/
    private val _mediaFileState = MutableStateFlow<List<CameraReviewItem>>(emptyList())
    private val _isSelectionModeState = MutableStateFlow(false)

    val mediaFileState: StateFlow<List<CameraReviewItem>> get() = _mediaFileState
    val isSelectionMode: StateFlow<Boolean> get() = _isSelectionModeState

    init {
        fetchMediaFromFolder(mediaReviewFolder)
    }

    /**
     * listFiles returns null when the folder is missing or unreadable, and orEmpty turns that into
     * an empty list. Files compare by path, so names built from fileFormat sort newest first,
     * because its fields run from year down to millisecond at fixed width.
     */
    private fun fetchMediaFromFolder(mediaReviewFolder: File) = viewModelScope.launch(ioDispatcher) {
        val mediaFiles = mediaReviewFolder.listFiles()
            ?.sortedDescending()
            ?.map {
                CameraReviewItem.fromFile(application, it, viewModelScope)
            }

        _mediaFileState.emit(mediaFiles.orEmpty())
    }

    /**
     * A null path leaves the list unchanged. Otherwise only items whose uri path equals the given
     * path get a new uri, which points to a fresh copy of the marked-up file.
     */
    fun updatePhotoMarkedUp(path: String?) {
        _mediaFileState.update { mediaFiles ->
            val photoMarkupFile = path ?: return@update mediaFiles
            mediaFiles.map { mediaItem ->
                if (mediaItem.uri.path == photoMarkupFile) {
                    mediaItem.copy(uri = updateMediaUri(photoMarkupFile))
                } else {
                    mediaItem
                }
            }
        }
    }

    /**
     * Any file with the same timestamp name is deleted first, and the folder is created if it is
     * gone. A failure to create the file is only logged, and the copy is still attempted. The
     * marked-up source file is then deleted, and the new file's uri is returned.
     */
    private fun updateMediaUri(path: String): Uri {
        val markupPhoto = File(path)
        val file = File(mediaReviewFolder, fileFormat.format(System.currentTimeMillis()) + ".jpg")

        if (file.exists()) {
            file.delete()
        }

        if (!mediaReviewFolder.exists()) {
            mediaReviewFolder.mkdirs()
        }

        try {
            file.createNewFile()
        } catch (e: IOException) {
            Timber.i(e)
        }

        FileHelper.copy(markupPhoto, file)
        markupPhoto.delete()
        return file.toUri()
    }

    /**
     * The optional item is toggled before the flag is set, so selection mode ends up on even when
     * toggleItem has just switched it off.
     */
    fun enableSelectionMode(mediaItem: CameraReviewItem? = null) {
        if (mediaItem != null) {
            toggleItem(mediaItem)
        }
        _isSelectionModeState.value = true
    }

    /**
     * The flag is cleared directly on each current item, and no new list is emitted.
     */
    fun disableSelectionMode() {
        _mediaFileState.value.forEach {
            it.isSelected = false
        }

        _isSelectionModeState.value = false
    }

    fun setSelectionMode(isSelectionMode: Boolean) {
        _isSelectionModeState.value = isSelectionMode
    }

    /**
     * Items are matched by uri, and only the matching item's isSelected is flipped. Outside
     * ATTACHMENTS mode, selection mode switches off once nothing is selected. For example,
     * deselecting the only selected item turns it off. The new list is published on every path.
     */
    fun toggleItem(mediaItem: CameraReviewItem) {
        val translatedList = _mediaFileState.value.map { mediaReviewItem ->
            if (mediaReviewItem.uri == mediaItem.uri) {
                mediaReviewItem.copy(isSelected = !mediaReviewItem.isSelected)
            } else {
                mediaReviewItem
            }
        }

        if (cameraFeatureMode != CameraFeatureMode.ATTACHMENTS) {
            if (!translatedList.any { it.isSelected } || translatedList.isEmpty()) {
                _isSelectionModeState.value = false
            } else {
                _mediaFileState.value = translatedList
                return
            }
        }

        _mediaFileState.value = translatedList
    }

    fun countSelectedMedia(): Int {
        return mediaFileState.value.count { it.isSelected }
    }

    /**
     * The returned Job lets callers wait for deletion. Each selected item logs an event marked as
     * video or not, and its file is deleted through a file-scheme uri. Unselected items keep their
     * order.
     */
    fun deleteSelectedMedia(): Job {
        return viewModelScope.launch(ioDispatcher) {
            val updatedList = mutableListOf<CameraReviewItem>()
            _mediaFileState.value.forEach {
                if (it.isSelected) {
                    val analyticsEvent = AnalyticsEvents.PhotoCaptureReviewDelete(isVideo = it is CameraReviewItem.Video)
                    analytics.logAnalyticsEvent(analyticsEvent)
                    it.uri.toFile().delete()
                } else {
                    updatedList.add(it)
                }
            }
            _mediaFileState.value = updatedList
        }
    }

    /**
     * The folder and mode are given at creation time, while the Application and analytics are
     * injected. create ignores modelClass and casts the model to T.
     */
    class Factory @AssistedInject constructor(
        @Assisted private val mediaReviewFolder: File,
        @Assisted private val cameraFeatureMode: CameraFeatureMode,
        private val application: Application,
        private val analytics: ProjectScopedAnalyticsDatasource
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CameraReviewViewModel(
                mediaReviewFolder,
                cameraFeatureMode,
                application,
                analytics,
                ioDispatcher = Dispatchers.IO
            ) as T
        }
    }

    @AssistedFactory
    interface FactoryFactory {
        fun create(mediaReviewFolder: File, cameraFeatureMode: CameraFeatureMode): Factory
    }

    companion object {
        /**
         * One formatter is shared by all instances and built on first use.
         */
        private val fileFormat: SimpleDateFormat by lazy {
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault())
        }
    }
}
