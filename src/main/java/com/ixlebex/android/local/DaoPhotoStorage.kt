/*
 * Writes and deletes synced photos through the photo repository of a per-project context taken
 * from PGFoundationContext. Every delegate call looks up that repository by project uid through
 * getPhotoRepo, so one insert batch must belong to a single project.
 */
package com.ixlebex.android.local

import com.ixlebex.android.domain.model.sync.Photo
import com.ixlebex.android.domain.sync.LocalSyncStorage
import com.ixlebex.android.extensions.toPGDB
import com.ixlebex.android.extensions.toPhotoDetailModel
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailModel
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository
import com.ixlebex.pgfoundation.projectContext

class DaoPhotoStorage(private val pgFoundationContext: PGFoundationContext) : LocalSyncStorage<Photo> {
    override val delegate = object : LocalSyncStorage.Delegate<Photo> {
        override fun insert(items: List<Photo>): Int {
            // Returning early on an empty batch keeps items[0] below from failing.
            if (items.isEmpty()) return 0
            val projectUid = items[0].projectUid
            val repo = getPhotoRepo(projectUid)

            val entities: List<PhotoDetailModel> = items.map {
                // A photo from another project throws while mapping, before upsert runs, so none
                // of the batch is written.
                if (it.projectUid != projectUid) throw IllegalStateException("All photos must belong to the same projectUid: $projectUid")
                it.toPGDB().toPhotoDetailModel()
            }

            repo.upsert(entities)
            return items.size
        }

        override fun delete(projectUid: String, uids: List<String>): Int {
            if (uids.isEmpty()) return 0
            val repo = getPhotoRepo(projectUid)
            // The returned count is the number of uids given, not what the repository actually
            // removed.
            uids.forEach { repo.deleteByUid(PhotoUid(it)) }
            return uids.size
        }

        override fun deleteAll(projectUid: String): Int {
            getPhotoRepo(projectUid).deleteAll()
            // Callers always get 0 here, whatever deleteAll removed.
            return 0
        }
    }

    override val maxChunk: Int = 800

    private fun getPhotoRepo(projectUid: String): PhotoRepository =
            pgFoundationContext.projectContext(ProjectUid(projectUid)).objectRepository.photoRepository
}
