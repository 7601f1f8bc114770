/*
 * Turns a downloaded geometry or material hash list into one extracted resource binary and links
 * that binary to the single scene the hash list belongs to. The resource is committed with no
 * download URL and a path named after the hash list's uid. It copies the hash list's owner,
 * revision, creation time and priority and takes its stripped headers. The commit and the scene
 * link are done inside the same database transaction.
 */
package com.ixlebex.pgfoundation.viewables.postprocessors

import com.ixlebex.pgfoundation.brd.BinaryPostProcessor
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneBinary
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl

/**
 * A [BinaryPostProcessor] implementation for [BinaryType.VIEWABLE_OTG_GEOMETRY_HASHLIST] and
 * [BinaryType.VIEWABLE_OTG_MATERIAL_HASHLIST].  When these binaries have been downloaded
 * we must extract all dependency binaries for them.
 */
class OTGHashListPostProcessor internal constructor(
    private val viewableRepository: ViewableRepositoryImpl,
    private val binaryResourceDownloader: BinaryResourceDownloader
) : BinaryPostProcessor {

    override suspend fun postProcess(binaryDataModel: BinaryDataModel): Boolean {
        // single() throws when the lookup yields no scene or more than one; this runs before the
        // type check, so an unsupported type can still throw here.
        val scene = viewableRepository.selectSceneByBinary(binaryDataModel).single()
        val downloadHeaders = removeAcceptEncodingHeaders(binaryDataModel.headers)
        // The hash list type picks the matching resource type, and any other type returns false
        // without committing anything.
        val resourceType = when(binaryDataModel.type) {
                BinaryType.VIEWABLE_OTG_GEOMETRY_HASHLIST -> BinaryType.VIEWABLE_OTG_GEOMETRY_RESOURCE
                BinaryType.VIEWABLE_OTG_MATERIAL_HASHLIST -> BinaryType.VIEWABLE_OTG_MATERIAL_RESOURCE
                else -> return false
            }

        viewableRepository.transacter.transaction { // dbTransaction is synchronous
            binaryResourceDownloader.commitExtractedBinaries(
                listOf(
                    BinariesDownloadable.ExtractedBinary(
                        downloadUrl = null,
                        headers = downloadHeaders,
                        projectBinaryFilePath = ProjectBinaryFilePath(binaryDataModel.uid.uidString),
                        ownerId = binaryDataModel.ownerId,
                        revision = binaryDataModel.revision,
                        type = resourceType,
                        userCreatedAt = binaryDataModel.userCreatedAt,
                        priority = binaryDataModel.priority
                    )
                ),
                true)
            .firstOrNull()
            ?.also {
                // Only the first committed binary is linked, and if the commit returns an empty
                // list no link is written.
                viewableRepository.upsert(ViewableSceneBinary(scene.uid, it.uid, resourceType))
            }
        }

        // Reached whether or not a link was written.
        return true
    }
}
