/*
 * Handles a downloaded OTG model by looking up the scene and viewable manifest for the binary and
 * reading the model file as uncompressed JSON. It then derives the dependency derivatives from the
 * model, commits binaries for them and links the returned binaries to the scene. If either the
 * scene or the manifest is missing, nothing is read or committed; the failure is logged and false
 * is returned.
 */
package com.ixlebex.pgfoundation.viewables.postprocessors

import com.ixlebex.pgfoundation.brd.BinaryPostProcessor
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.util_internal.FileUtils
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.readFile
import com.ixlebex.pgfoundation.viewables.associateBinaryUidsToScene
import com.ixlebex.pgfoundation.viewables.lookUpSceneAndManifest
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl
import com.ixlebex.pgfoundation.wire_internal.viewables.OTGModelJson
import kotlinx.serialization.decodeFromString

private const val TAG = "OTGModelPostProcessor"

/**
 * A [BinaryPostProcessor] implementation for OTG models.  When this binary has been
 * downloaded we must extract all dependency binaries for it.
 */
class OTGModelPostProcessor internal constructor(
    private val binaryResourceDownloader: BinaryResourceDownloader,
    private val internalViewableRepositoryImpl: ViewableRepositoryImpl
) : BinaryPostProcessor {

    override suspend fun postProcess(binaryDataModel: BinaryDataModel): Boolean {
        // Both halves are nullable, and the model file is only read once both are present.
        val (scene, manifest) = lookUpSceneAndManifest(internalViewableRepositoryImpl, binaryDataModel)

        if(scene != null && manifest != null) {
            val otgModelJson = binaryResourceDownloader.absolutePath(binaryDataModel).let { path ->
                FileUtils.readFile(path).decodeToString().let { json ->
                    PG_JSON.decodeFromString<OTGModelJson>(json)
                }
            }

            val derivatives = otgModelJson.getDerivatives(
                manifest,
                scene
            )

            val binaries = commitBinariesForDerivatives(
                binaryResourceDownloader,
                binaryDataModel,
                derivatives
            )

            associateBinaryUidsToScene(internalViewableRepositoryImpl, binaries, scene)
            return true
        } else {
            // The exception is passed to the logger and never thrown, so callers only see the
            // false result.
            Logging.error(
                TAG,
                "Couldn't post process OTG model (manifest=$manifest; scene=$scene)",
                MissingDependencyException("manifest=$manifest; scene=$scene")
            )
            return false
        }
    }

    /**
     * Instantiated only for the error log in this class.
     */
    class MissingDependencyException(message: String): IllegalStateException(message)
}
