/*
 * Applies photo tag sync responses. If the overwrite flag is set, all tags are cleared first. The
 * current tags are then saved, and after that the tags the server lists as deleted are removed.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.photos_internal.models.extensions.toGGPhotoTag
import com.ixlebex.pgfoundation.feature.photos_internal.models.extensions.toGGPhotoTagModel
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.photoTag.GGPhotoTagDownloadSyncResponseJson

/*
 * Applies photo tag sync responses to the local photo tag repository.
 */
class PhotoTagBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGPhotoTagDownloadSyncResponseJson> {
    override val serializer = GGPhotoTagDownloadSyncResponseJson.serializer()

    override fun saveResponse(response: GGPhotoTagDownloadSyncResponseJson) {
        if (response.overwrite) {
            objectRepository.ggPhotoTagRepository.deleteAll()
        }

        val mappedPhotoTags = response.current.data.lazyMap {
            it.toGGPhotoTag()
        }
        objectRepository.internalGGPhotoTagRepository.saveFromServer(mappedPhotoTags)

        // Deleted entries are converted to tag models and gathered into a list before the delete
        // call. Deletion runs after the save, so a tag listed in both current and deleted ends up
        // removed.
        val mappedPhotoTagModels = response.deleted.data.lazyMap { it.toGGPhotoTagModel() }.toList()
        objectRepository.internalGGPhotoTagRepository.deleteByGGPhotoTags(mappedPhotoTagModels)
    }
}
