/*
 * Parses a downloaded bubble manifest and passes its derivatives to commitBinariesForDerivatives.
 * When the manifest has an OTG part, it also records a ViewableManifest, one scene per OTG view,
 * and each scene's link to a stored OTG model binary. How OTG derivatives are committed depends on
 * the downloader's bubble-race flag: either they are merged into the main commit, or they are
 * committed separately afterwards at a mapped priority. Read and parse errors propagate. A missing
 * document or any failure while writing scenes returns false.
 */
package com.ixlebex.pgfoundation.viewables.postprocessors

import com.benasher44.uuid.uuidFrom
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ViewableSceneUid
import com.ixlebex.pgfoundation.brd.BinaryPostProcessor
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableSceneModel
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifest
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneBinary
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.util_internal.FileUtils
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.readFile
import com.ixlebex.pgfoundation.util_internal.FileUtilsInternal.splitPath
import com.ixlebex.pgfoundation.util_internal.uuid5Of
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl
import com.ixlebex.pgfoundation.wire_internal.viewables.BubbleManifestJson
import kotlinx.serialization.serializer

private const val TAG = "BubbleManifestPostProcessor"

class BubbleManifestPostProcessor internal constructor(
    val binaryResourceDownloader: BinaryResourceDownloader,
    val documentRepository: DocumentRepository,
    private val internalViewableRepositoryImpl: ViewableRepositoryImpl,
    private val binaryDataRepository: BinaryDataRepository,
) : BinaryPostProcessor {

    override suspend fun postProcess(binaryDataModel: BinaryDataModel): Boolean {
        val path = binaryResourceDownloader.absolutePath(binaryDataModel)
        val contents = FileUtils.readFile(path).decodeToString()

        val bubbleManifestJson = PG_JSON.decodeFromString(serializer<BubbleManifestJson>(), contents)

        val derivatives = bubbleManifestJson.getDerivatives(binaryDataModel.revision).toMutableList()
        val otgManifest = bubbleManifestJson.otgManifest
        // With the flag off, OTG derivatives join the main list and share the bubble's own
        // priority.
        if (otgManifest != null && !binaryResourceDownloader.isBrdFixOtgBubbleRaceConditionEnabled()) {
            derivatives += otgManifest.getDerivatives(bubbleManifestJson.urn, binaryDataModel.revision)
        }
        commitBinariesForDerivatives(binaryResourceDownloader, binaryDataModel, derivatives, binaryDataModel.ownerId)

        // With the flag on, OTG derivatives get a second commit after the main one, made with a
        // copy of the model that differs only in priority.
        if (otgManifest != null && binaryResourceDownloader.isBrdFixOtgBubbleRaceConditionEnabled()) {
            val otgDerivatives = otgManifest.getDerivatives(bubbleManifestJson.urn, binaryDataModel.revision)
            // DEFAULT becomes DEFAULT_BUBBLE_RACE and HIGHEST becomes HIGHEST_BUBBLE_RACE. Any
            // other priority is kept unchanged.
            val bubbleRacePriority: BinaryDownloadPriority = when (binaryDataModel.priority) {
                BinaryDownloadPriority.DEFAULT -> BinaryDownloadPriority.DEFAULT_BUBBLE_RACE
                BinaryDownloadPriority.HIGHEST -> BinaryDownloadPriority.HIGHEST_BUBBLE_RACE
                else -> binaryDataModel.priority
            }
            commitBinariesForDerivatives(
                binaryResourceDownloader,
                binaryDataModel.copy(priority = bubbleRacePriority),
                otgDerivatives,
                binaryDataModel.ownerId
            )
        }

        // A manifest without an OTG part has no scenes to record, so it counts as success once
        // derivatives are committed.
        if (otgManifest == null) {
            return true
        }
        // This list is fetched after the commit calls above. Every OTG view below must find its
        // binary in it.
        val otgBinaries = binaryDataRepository
            .binaryForOwnerUid(binaryDataModel.ownerId, BinaryType.VIEWABLE_OTG_MODEL)
            .list()

        // Without the owner document there is no version uid to key the manifest, so the method
        // reports false.
        val documentModel = documentRepository.getDocumentByUid(DocumentUid(binaryDataModel.ownerId))
            .maybe() ?: return false

        // The manifest uid is derived from the document version uid, so the same version always
        // yields the same manifest uid.
        val manifestUid = documentModel.versionUid.asViewableManifestUid()
        try {
            internalViewableRepositoryImpl.transacter.transaction(false) {
                // globalSharding is widened to Long for the stored record.
                val manifest = ViewableManifest(
                    manifestUid,
                    binaryDataModel.ownerId,
                    binaryDataModel.ownerId,
                    binaryDataModel.uid,
                    binaryDataModel.revision,
                    URN(bubbleManifestJson.urn),
                    otgManifest.paths.versionRoot,
                    otgManifest.paths.sharedRoot,
                    otgManifest.paths.globalRoot,
                    otgManifest.paths.globalSharding.toLong()
                )
                internalViewableRepositoryImpl.upsert(manifest)
                // Only views with the OTG mime type and a non-null URN become scenes, so the `!!`
                // uses below cannot fail.
                otgManifest.views
                    .filterValues { view -> view.mime == "application/autodesk-otg" && view.urn != null }
                    .forEach { (name, view) ->
                        // Scene uid is a name-based UUID of the view name under the manifest uid
                        val sceneUid = ViewableSceneUid(
                            uuidFrom(manifestUid.uidString)
                                .uuid5Of(name)
                                .toString()
                        )
                        // Binaries are matched by suffix: view URN "a/b.otg" matches relative path
                        // "x/a/b.otg". If nothing matches, first() throws, and the catch below
                        // turns that into false.
                        val sceneBinary = otgBinaries.first { binary -> binary.relativeFilePath.endsWith(view.urn!!) }
                        internalViewableRepositoryImpl.upsert(
                            ViewableSceneModel(
                                sceneUid,
                                manifestUid,
                                splitPath(view.urn!!).directory
                            )
                        )
                        internalViewableRepositoryImpl.upsert(
                            ViewableSceneBinary(
                                sceneUid,
                                sceneBinary.uid,
                                sceneBinary.type
                            )
                        )

                    }
            }
        } catch (ex: Exception) {
            // Covers only exceptions raised inside the transaction block; parse errors earlier in
            // the method are not caught here.
            Logging.error(TAG, "Error while constructing ViewableScene", ex)
            return false
        }
        return true
    }
}
