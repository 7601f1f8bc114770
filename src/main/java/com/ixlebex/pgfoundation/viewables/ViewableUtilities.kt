/*
 * Builds the manifest URL for a bubble URN and links binaries to scenes in the viewable
 * repository. One helper upserts a scene-binary row for each binary inside one transaction. The
 * other looks up a scene by binary and then that scene's manifest.
 */
package com.ixlebex.pgfoundation.viewables

import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableManifestModel
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableSceneModel
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneBinary
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl

const val BUBBLE_MANIFEST_FILENAME = "bubble.json"

fun bubbleManifestUrlForUrn(
    bubbleUrn: URN,
    environment: ForgeAPIEnvironment,
    region: ForgeRegion
): String {
    // The base64 form of the URN appears twice, as the last path segment and as the acmsession
    // query value.
    val derivedUrn = bubbleUrn.asBase64

    // The host joins the region suffix and then the environment suffix. The region path segments
    // go directly before "modeldata", with no separator added.
    return "https://cdn${region.domainSuffix}${environment.domainSuffix}.derivative.evrinex.com/${region.pathSegments}modeldata/manifest/$derivedUrn?acmsession=$derivedUrn"
}

internal fun associateBinaryUidsToScene(
    internalViewableRepositoryImpl: ViewableRepositoryImpl,
    binaries: List<BinaryDataModel>,
    scene: ViewableSceneModel
) {
    // Every upsert runs in one transaction block and records the binary's uid and type against the
    // scene uid. An empty list writes nothing.
    internalViewableRepositoryImpl.transacter.transaction {
        binaries.forEach { binary ->
            internalViewableRepositoryImpl.upsert(
                ViewableSceneBinary(
                    viewableSceneUid = scene.uid,
                    binaryUid = binary.uid,
                    type = binary.type
                )
            )
        }
    }
}

internal fun lookUpSceneAndManifest(
    internalViewableRepositoryImpl: ViewableRepositoryImpl,
    binaryDataModel: BinaryDataModel
): Pair<ViewableSceneModel?, ViewableManifestModel?> {
    val scene = internalViewableRepositoryImpl.selectSceneByBinary(binaryDataModel).maybe()
    // The manifest is queried only when a scene is found, so a missing scene yields a pair of two
    // nulls.
    val manifest = scene?.let { internalViewableRepositoryImpl.selectManifestBySceneUid(it.uid).maybe() }
    return Pair(scene, manifest)
}
