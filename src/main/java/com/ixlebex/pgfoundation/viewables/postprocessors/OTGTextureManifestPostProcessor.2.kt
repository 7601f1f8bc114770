package com.ixlebex.pgfoundation.viewables.postprocessors

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableManifestModel
import com.ixlebex.pgfoundation.wire_internal.models.viewables.ViewableDerivative

private const val TAG = "OTGTextureManifestPostProcessor"

/**
 * Builds one texture derivative per map value. Keys are ignored, so a repeated value yields a
 * repeated derivative. Each value must be at least 4 characters long, or substring throws.
 */
fun derivativesFromTextureMap(textureMap: Map<String, String>, viewableManifest: ViewableManifestModel): List<ViewableDerivative> {
    return textureMap
        .map { entry -> entry.value }
        .map { texture -> "${texture.substring(0, 4)}/${viewableManifest.accountId}/t/${texture.substring(4)}" to "textures/$texture" }
        .map { (urlPart, path) ->
            ViewableDerivative(
                urlPart = urlPart,
                filePath = path,
                viewableOwnerId = viewableManifest.urn.asBase64,
                derivativeKind = BinaryType.VIEWABLE_OTG_TEXTURE,
                archive = false
            )
        }
}
