/*
 * Handles a downloaded OTG texture manifest, which is a JSON object mapping strings to strings.
 * Each value is a texture name that derivativesFromTextureMap turns into a remote path under the
 * manifest's account and a local path under textures, and binaries are committed for those
 * derivatives. The file is parsed before the scene and manifest lookup, so malformed JSON throws
 * even when those are missing. When either is missing, the error is logged and false is returned.
 * Unlike the OTG model handler, the committed binaries are not linked to the scene here.
 */
package com.ixlebex.pgfoundation.viewables.postprocessors

import com.ixlebex.pgfoundation.brd.BinaryPostProcessor
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.util_internal.FileUtils
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.readFile
import com.ixlebex.pgfoundation.viewables.lookUpSceneAndManifest
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl
import kotlinx.serialization.decodeFromString
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableManifestModel
import com.ixlebex.pgfoundation.wire_internal.models.viewables.ViewableDerivative

/**
 * A [BinaryPostProcessor] implementation for OTG texture manifests.  When this binary has been
 * downloaded we must extract all dependency binaries for it.
 */
class OTGTextureManifestPostProcessor internal constructor(val binaryResourceDownloader: BinaryResourceDownloader,
                                      val binaryDataRepository: BinaryDataRepository,
                                      private val internalViewableRepositoryImpl: ViewableRepositoryImpl): BinaryPostProcessor {

    override suspend fun postProcess(binaryDataModel: BinaryDataModel): Boolean {
        val absolutePath = binaryResourceDownloader.absolutePath(binaryDataModel)

        // The file is read without decompression and must decode to a flat object whose values are
        // all strings.
        val textureMap: Map<String, String> =
            PG_JSON.decodeFromString(FileUtils.readFile(absolutePath).decodeToString())

        val (scene, manifest) = lookUpSceneAndManifest(internalViewableRepositoryImpl, binaryDataModel)

        if(scene != null && manifest != null) {
            // Only the map's values are used; keys are ignored.
            val derivatives = derivativesFromTextureMap(textureMap, manifest)

            commitBinariesForTextureDerivatives(
                binaryResourceDownloader,
                binaryDataModel,
                derivatives
            )

            return true
        } else {
            Logging.error(
                "OTGTextureManifestPostProcessor",
                "Couldn't post process OTG texture manifest (manifest=$manifest; scene=$scene)",
                MissingDependencyException("manifest=$manifest; scene=$scene")
            )
            return false
        }
    }

    class MissingDependencyException(message: String): IllegalStateException(message)
}

private const val TAG = "OTGTextureManifestPostProcessor"

/**
 * Each value must be at least four characters long, or substring throws. For example, with value
 * "ab12cd34" and account "acc", the remote path is "ab12/acc/t/cd34" and the local path is
 * "textures/ab12cd34". Every derivative is VIEWABLE_OTG_TEXTURE, not shared, and tagged with the
 * manifest urn in base64, and duplicate values give duplicate derivatives.
 */
fun derivativesFromTextureMap(textureMap: Map<String, String>, viewableManifest: ViewableManifestModel): List<ViewableDerivative> {
    return textureMap
        .map { entry -> entry.value }
        .map { texture -> "${texture.substring(0, 4)}/${viewableManifest.accountId}/t/${texture.substring(4)}" to "textures/$texture" }
        .map { (urlPart, path) ->
            ViewableDerivative(
                remotePath = urlPart,
                localPath = path,
                documentVersionUrn = viewableManifest.urn.asBase64,
                binaryType = BinaryType.VIEWABLE_OTG_TEXTURE,
                shared = false
            )
        }
}
