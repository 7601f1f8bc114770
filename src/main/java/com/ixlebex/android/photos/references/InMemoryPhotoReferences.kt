/*
 * Keeps a draft list of photo references in memory and writes it out only when commit is called.
 * The draft holds two kinds of entry: existing photos, known only by uid, and newly created
 * photos, which carry the full model and its tags. The photos flow turns the draft into display
 * models. It looks up existing uids in the photo repository and appends the new models after them.
 * commit first passes every new photo to createGGPhoto and saves its tags. It then creates one
 * reference per draft entry from the given referencer. Factory builds the ViewModel from injected
 * dependencies.
 */
package com.ixlebex.android.photos.references

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixlebex.android.domain.R
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.extensions.toPhotoModel
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceRepository.CreateReferencesRequest
import com.ixlebex.android.domain.references.ReferenceRepository.ReferenceItem
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.android.photos.extensions.createGGPhoto
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.sqldelight.flowList
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * This VM stores all the photo references (both existing / newly created) in a "draft" state
 * and persists the draft whenever a commit operation is triggered.
 */
class InMemoryPhotoReferences(
    private val projectUid: ProjectUid,
    private val photoRepository: GGPhotoRepository,
    private val referenceRepository: ReferenceRepository,
    private val tagsRepository: TagsRepository,
    private val pgFoundationNetwork: PGFoundationNetwork,
    private val binaryResourceDownloader: BinaryResourceDownloader,
    private val fileSystem: FileSystem,
    private val context: Context,
    private val syncOperationStringProvider: SyncOperationStringProvider
) : ViewModel() {

    /**
     * A new subtype needs its own branch in the when inside commit, because that when handles only
     * Rfi.
     */
    sealed class Referencer {
        data class Rfi(val rfiUid: String): Referencer()
    }

    /**
     * Entries stay in the order they were added, and duplicates are not removed.
     */
    private val _photos = MutableStateFlow<List<InMemoryPhotoReference>>(emptyList())

    /**
     * Each time the draft changes, transformLatest cancels the previous repository query and
     * starts a new one. The output therefore reorders the draft: a draft of [new A, existing x,
     * new B] emits [x, A, B], with existing photos first as the repository returns them.
     */
    val photos: Flow<List<PhotoModel.GG>> = _photos.transformLatest { photos ->
        val existingPhotos = photos.filterIsInstance<InMemoryPhotoReference.Existing>()
        val newPhotos = photos.filterIsInstance<InMemoryPhotoReference.NewlyCreated>()
        emitAll(photoRepository.fetchByUids(existingPhotos.map { it.photoUid }).flowList()
            .map { it.map(GGPhotoModel::toPhotoModel) + newPhotos.map(InMemoryPhotoReference.NewlyCreated::photo) }
        )
    }

    /**
     * Appends by replacing the whole list, so collectors of photos see a new emission.
     */
    fun addNewlyCreated(photos: List<InMemoryPhotoReference.NewlyCreated>) {
        _photos.value += photos
    }

    /**
     * Only uids are stored here; their models are resolved through the repository by the photos
     * flow.
     */
    fun addExisting(existing: List<InMemoryPhotoReference.Existing>) {
        _photos.value += existing
    }

    /**
     * Returns at once while the work runs on the IO dispatcher in viewModelScope. The work stops
     * if the ViewModel is cleared, and no outcome is reported to the caller.
     */
    fun commit(referencer: Referencer) {
        viewModelScope.launch(Dispatchers.IO) {

            // UPLOAD NEWLY CREATED PHOTOS
            val newlyCreated = _photos.value.filterIsInstance<InMemoryPhotoReference.NewlyCreated>()
            // Fetched once because it is the same for every photo.
            val photoLocation = context.getString(R.string.photos_operation_description_location)
            newlyCreated.forEach { (photo, tags) ->
                val type = if (photo.imageType == PhotoImageType.VIDEO) {
                    R.string.photos_operation_description_video
                } else {
                    R.string.photos_operation_description_photo
                }
                val actionString = context.getString(type)
                // Combines location, action and photo title into the operation description passed
                // to createGGPhoto.
                val detail = syncOperationStringProvider.getEditObjectOnObjectString(
                    photoLocation,
                    actionString,
                    photo.title.toString()
                )
                // The referencer type is always RFI, whatever referencer was passed to commit.
                createGGPhoto(
                    photo,
                    PhotoReferencerType.RFI,
                    projectUid,
                    photoRepository,
                    binaryResourceDownloader,
                    fileSystem,
                    detail
                )
                // Tags are keyed by the photo's uid string and saved only after createGGPhoto
                // returns for that photo.
                tagsRepository.updateTags(photo.uid.uidString, tags)
            }

            // CREATE NEW REFERENCE TO PHOTO
            when (referencer) {
                is Referencer.Rfi -> {
                    // Covers both new and existing entries, in draft order.
                    val currentPhotoUids = _photos.value.map { photo ->
                        when (photo) {
                            is InMemoryPhotoReference.NewlyCreated -> photo.photo.uid
                            is InMemoryPhotoReference.Existing -> photo.photoUid
                        }
                    }
                    // createdAt is the time of the commit, not the time each photo was added.
                    referenceRepository.createReferences(
                        CreateReferencesRequest.AcsRfi(
                            referrerUid = referencer.rfiUid,
                            references = currentPhotoUids.map {
                                ReferenceItem(it.uidString, ReferenceType.PHOTO)
                            },
                            createdAt = AbsoluteDateTime.now()
                        ),
                        legacyPushReferences = { },
                        forge = pgFoundationNetwork.forgeEnvironment
                    )
                }
            }
        }
    }

    class Factory @Inject constructor(
        private val projectUid: ProjectUid,
        private val photoRepository: GGPhotoRepository,
        private val referenceRepository: ReferenceRepository,
        private val tagsRepository: TagsRepository,
        private val pgFoundationNetwork: PGFoundationNetwork,
        private val binaryResourceDownloader: BinaryResourceDownloader,
        private val fileSystem: FileSystem,
        @AppContext private val appContext: Context,
        private val syncOperationStringProvider: SyncOperationStringProvider
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and returns an InMemoryPhotoReferences through an unchecked cast, so
         * this factory should be used only to request that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return InMemoryPhotoReferences(
                projectUid,
                photoRepository,
                referenceRepository,
                tagsRepository,
                pgFoundationNetwork,
                binaryResourceDownloader,
                fileSystem,
                appContext,
                syncOperationStringProvider
            ) as T
        }
    }

}
