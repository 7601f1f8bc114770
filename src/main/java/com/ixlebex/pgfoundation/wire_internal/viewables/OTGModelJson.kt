/*
 * Decodes an OTG viewable's model JSON and turns the asset paths listed under its manifest into
 * ViewableDerivative entries. getDerivatives pairs each asset path that is present with its
 * BinaryType, then builds every derivative through one local helper that joins the path with the
 * viewable manifest's root, version and URN and the scene's relative root. Shared asset roots are
 * decoded but getDerivatives does not read them.
 */
package com.ixlebex.pgfoundation.wire_internal.viewables

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType.VIEWABLE_OTG_FRAGMENT_LIST
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType.VIEWABLE_OTG_FRAGMENT_LIST_EXTRA
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType.VIEWABLE_OTG_GEOMETRY_HASHLIST
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType.VIEWABLE_OTG_MATERIAL_HASHLIST
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType.VIEWABLE_OTG_TEXTURE_MANIFEST
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType.VIEWABLE_VIEWPOINT_CAMERA_PACKFILE
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType.VIEWABLE_VIEWPOINT_OVERRIDE_PACKFILE
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType.VIEWABLE_VIEWPOINT_PACKFILE
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType.VIEWABLE_VIEWPOINT_TREE_PACKFILE
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableManifestModel
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableSceneModel
import com.ixlebex.pgfoundation.wire_internal.models.viewables.ViewableDerivative
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Model JSON of an OTG viewable; lists the binary assets that make up the viewable.
@Serializable
internal data class OTGModelJson(
    val manifest: Manifest
) {

    /**
     * Returns viewpoint derivatives first, in the order viewpoints, tree, cameras, overrides. Then
     * come fragments, fragments extra, geometry, materials and texture manifest. Optional paths
     * that are absent are skipped. For example, JSON with only fragments and fragments_extra
     * yields exactly two derivatives.
     */
    fun getDerivatives(
        viewableManifest: ViewableManifestModel,
        viewableScene: ViewableSceneModel
    ): List<ViewableDerivative> {
        // The two paths are built by plain string concatenation with no separator added between
        // the root, relative root and asset path, so those values must carry their own slashes.
        // For example, version 3, relative root "a/" and path "f.pf" give "3/a/f.pf" as the second
        // argument.
        fun Pair<String, BinaryType>.toDerivative(): ViewableDerivative {
            val binaryPathRelativeToViewableRoot = first
            val type = second
            return ViewableDerivative(
                viewableManifest.manifestRoot + viewableScene.viewableRelativeRootPath + binaryPathRelativeToViewableRoot,
                viewableManifest.version.toString() + "/" + viewableScene.viewableRelativeRootPath + binaryPathRelativeToViewableRoot,
                viewableManifest.urn.asBase64,
                type
            )
        }

        val assets = manifest.assets
        val viewpointAssets = assets.viewpoints

        val viewpointDerivatives =
            if (viewpointAssets != null) {
                // Each optional path maps to null through ?.let when missing, and listOfNotNull
                // drops those entries.
                listOfNotNull(
                    viewpointAssets.viewpoints?.let { it to VIEWABLE_VIEWPOINT_PACKFILE },
                    viewpointAssets.viewpointTree?.let { it to VIEWABLE_VIEWPOINT_TREE_PACKFILE },
                    viewpointAssets.cameraDefinitions?.let { it to VIEWABLE_VIEWPOINT_CAMERA_PACKFILE },
                    viewpointAssets.overrideSets?.let { it to VIEWABLE_VIEWPOINT_OVERRIDE_PACKFILE }
                )
                    .map { it.toDerivative() }
            } else {
                // A missing viewpoints object only means no viewpoint derivatives; it is not an
                // error.
                emptyList()
            }

        // fragments and fragmentsExtra are non-null, so their pairs are never null and both are
        // always included.
        return viewpointDerivatives + listOfNotNull(
            assets.fragments to VIEWABLE_OTG_FRAGMENT_LIST, // "mandatory" asset
            assets.fragmentsExtra to VIEWABLE_OTG_FRAGMENT_LIST_EXTRA, // "mandatory" asset
            assets.geometryHashList?.let { it to VIEWABLE_OTG_GEOMETRY_HASHLIST },
            assets.materialsHashList?.let { it to VIEWABLE_OTG_MATERIAL_HASHLIST },
            assets.textureManifest?.let { it to VIEWABLE_OTG_TEXTURE_MANIFEST }
        )
            .map { it.toDerivative() }
    }

    @Serializable
    internal data class Manifest(
        val assets: Assets,
        @SerialName("shared_assets")
        val sharedAssets: SharedAssets
    ) {
        /**
         * fragments and fragments_extra have no defaults, so kotlinx.serialization fails decoding
         * when either key is missing. The other entries default to null.
         */
        @Serializable
        internal data class Assets(
            val fragments: String,
            @SerialName("fragments_extra")
            val fragmentsExtra: String,
            @SerialName("materials_ptrs")
            val materialsHashList: String? = null,
            @SerialName("geometry_ptrs")
            val geometryHashList: String? = null,
            @SerialName("texture_manifest")
            val textureManifest: String? = null,
            val viewpoints: Viewpoints? = null
        ) {
            /**
             * Every viewpoint path is optional, and each one that is present adds one derivative.
             */
            @Serializable
            internal data class Viewpoints(
                @SerialName("override_sets")
                val overrideSets: String? = null,
                val viewpoints: String? = null,
                @SerialName("viewpoint_tree")
                val viewpointTree: String? = null,
                @SerialName("camera_definitions")
                val cameraDefinitions: String? = null
            )
        }

        /**
         * All four keys are required because none has a default.
         */
        @Serializable
        internal data class SharedAssets(
            @SerialName("geometry")
            val geometryRoot: String,
            @SerialName("materials")
            val materialsRoot: String,
            @SerialName("textures")
            val texturesRoot: String,
            @SerialName("global_sharding")
            val globalSharding: Int
        )
    }
}
