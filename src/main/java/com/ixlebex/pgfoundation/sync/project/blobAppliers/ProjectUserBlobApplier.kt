/*
 * Applies one page of a project user download sync to local storage: it saves users and their
 * roles, queues profile photo downloads, and deletes users the server no longer has.
 * extractBinaries decides which photo downloads are built. Across the pages of one sync it keeps
 * userIdsToDelete, which is seeded with every local user except the current one and trimmed by
 * each page's uids. The same instance must therefore receive every page up to the one with
 * hasMoreData false.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable.ExtractedBinary
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.UserRepositoryImpl
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.user.ProjectUserDownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson

class ProjectUserBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    override val binaryResourceDownloader: BinaryResourceDownloader?,
    private val keyValueStore: KeyValueStore?,
    private val userIdsToDelete: MutableSet<UserUid> = mutableSetOf()
) : BlobApplier<GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>>,
    BinariesDownloadable<GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>> {

    override val serializer = GGStandardDownloadSyncResponseJson.serializer(ProjectUserEntityJson.serializer(), UserUid.serializer())

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>) {
        // The flag is keyed by project uid, so seeding happens once per project while a
        // keyValueStore exists. With a null keyValueStore the flag can't be read or written, so
        // every page adds all local users except the current one to the set again.
        if (keyValueStore == null || !keyValueStore.getBoolean(ProjectUserDownloadSyncResultManager.userSyncV2Migrated(objectRepository.projectUid), false)) {
            val allUserIdsExceptCurrent = objectRepository.internalUserRepository
                .allUserIdsExceptCurrent()
                .list()

            userIdsToDelete.addAll(allUserIdsExceptCurrent)
            keyValueStore?.putBoolean(ProjectUserDownloadSyncResultManager.userSyncV2Migrated(objectRepository.projectUid), true)
        }
        if (response.overwrite) {
            // An overwrite page removes every local user except the current one from the user
            // table before the server's users are saved. Role rows and photo binaries aren't
            // touched at this step.
            objectRepository.internalUserRepository.delete(objectRepository.internalUserRepository.allUserIdsExceptCurrent().list())
        }
        // For each saved user, the callback hands over that user's role uids so the role
        // repository can sync the roles for that user.
        objectRepository.internalUserRepository
            .saveFromServer(response) { userRoleUids, userUid ->
                objectRepository.internalUserRoleRepository.syncWithServer(userRoleUids, userUid)
            }

        queueBinaries(response)

        // Calculate the set of user ids that we are not expecting in this sync.
        // If we are done syncing, then we found every user id we should have expected in the sync,
        // complete the sync by deleting all users left in userIdsToDelete from the db.
        val allServerSideUids = response.current.models.map { it.uid }.toSet()
        userIdsToDelete.removeAll(allServerSideUids)
        // Example: local users A, B and C are seeded. Page one lists A and the last page lists B,
        // so only C is left, and it is removed from users, roles and profile photos once
        // hasMoreData is false.
        if (!response.hasMoreData && userIdsToDelete.isNotEmpty()) {
            objectRepository.internalUserRepository.delete(userIdsToDelete)
            objectRepository.internalUserRoleRepository.delete(userIdsToDelete)
            deleteBinaries(userIdsToDelete.map { it.uidString }, listOf(BinaryType.USER_PROFILE_PHOTO))
        }

        // Explicitly deleted uids are removed from users, roles and profile photos on every page,
        // whether or not they are in the pending set.
        objectRepository.internalUserRepository.delete(response.deleted.uids)
        objectRepository.internalUserRoleRepository.delete(response.deleted.uids)
        deleteBinaries(response.deleted.uids.map { it.uidString }, listOf(BinaryType.USER_PROFILE_PHOTO))
    }

    override fun extractBinaries(
        response: GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>,
        projectUid: ProjectUid,
        environment: ForgeAPIEnvironment,
        region: ForgeRegion,
    ): List<ExtractedBinary> {
        // Only users with an autodeskId and a non-empty imageUrl that isn't a default avatar get a
        // photo download. Each of them becomes a (uid, url) pair.
        val updatedUserProfileItems = response.current.models
            .mapNotNull { userJson ->
                userJson.autodeskId?.let {
                    userJson.imageUrl
                        ?.takeIf { (it.length > 0) && !isDefaultAvatarImage(it) }
                        ?.let { userJson.uid to it }
                }
            }
        // The file name is the user uid plus the url's extension; for example, uid U1 and
        // .../photo.jpg?s=1 give U1.jpg. The download url is first passed through
        // updateImageToMaxSize, and each entry starts as PENDING.
        return updatedUserProfileItems.map { (userId, url) ->
            ExtractedBinary(
                UserRepositoryImpl.updateImageToMaxSize(url),
                null,
                ProjectBinaryFilePath("${userId.uidString}.${profileImageExtension(url)}"),
                userId.uidString,
                0L,
                BinaryType.USER_PROFILE_PHOTO,
                null,
                BinaryResourceRemote.PG,
                status = BinaryDownloadStatus.PENDING
            )
        }
    }

    /**
     * Returns the file extension of the last path segment of the url, ignoring any query.
     */
    private fun profileImageExtension(url: String) = url.substringAfterLast("/").substringBefore("?").substringAfterLast(".")

    /**
     * Default avatar images have a file name starting with "user_".
     */
    private fun isDefaultAvatarImage(url: String) = url.substringAfterLast("/").startsWith("user_")
}
