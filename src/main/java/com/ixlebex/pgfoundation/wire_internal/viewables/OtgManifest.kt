/*
 * Models a JSON manifest that describes a viewable's property database files, storage roots and
 * views, and turns it into a flat list of ViewableDerivative download entries. The SerialName
 * annotations map its snake_case keys onto Kotlin properties. getDerivatives builds each remote
 * path from a root in paths plus a relative path or urn. Each local path is either shared-relative
 * or prefixed with the lineage version.
 */
package com.ixlebex.pgfoundation.wire_internal.viewables

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.wire_internal.models.viewables.ViewableDerivative
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OtgManifest(
    val version: Int,
    @SerialName("pdb_manifest") val propertyDatabaseManifest: PropertyDatabaseManifest,
    val paths: Paths,
    val views: Map<String, View>,
    val urn: String,
) {

    @Serializable
    data class PropertyDatabaseManifest(
        val assets: List<PropertyDatabaseAsset>,
        @SerialName("pdb_shared_rel_path") val sharedRelativePath: String,
        @SerialName("pdb_version_rel_path") val versionRelativePath: String,
    ) {
        /**
         * When the JSON has no isShared key, the asset decodes as not shared and is resolved under
         * the version root.
         */
        @Serializable
        data class PropertyDatabaseAsset(
            val uri: String,
            val isShared: Boolean = false,
            val type: String,
        )
    }

    /**
     * getDerivatives joins these roots to relative paths by plain string concatenation, so any
     * separators must already be in the values.
     */
    @Serializable
    data class Paths(
        @SerialName("version_root") val versionRoot: String,
        @SerialName("shared_root") val sharedRoot: String,
        @SerialName("global_root") val globalRoot: String,
        @SerialName("global_sharding") val globalSharding: Int,
    )

    /**
     * Every field defaults to null, so a view that lacks any key still decodes.
     */
    @Serializable
    data class View(
        val role: String? = null,
        val mime: String? = null,
        val urn: String? = null,
        val error: Error? = null
    ) {

        @Serializable
        object Error
    }

    // Property database assets first, then OTG model and AEC model data views; other views are skipped.
    fun getDerivatives(bubbleUrn: String, lineageVersion: Long): List<ViewableDerivative> {
        val pdbDerivatives = propertyDatabaseManifest.assets.map {
            // The local path of a shared asset has no lineage version prefix; for example,
            // sharedRelativePath "pdb/" with uri "a.bin" gives "pdb/a.bin".
            if (it.isShared) {
                ViewableDerivative(
                    remotePath = paths.sharedRoot + propertyDatabaseManifest.sharedRelativePath + it.uri,
                    localPath = propertyDatabaseManifest.sharedRelativePath + it.uri,
                    documentVersionUrn = bubbleUrn,
                    binaryType = getPDBResourceType(it.type),
                    shared = true
                )
            } else {
                // Version-specific assets get the lineage version as their first local folder; for
                // example, version 7 gives "7/" plus the relative path plus uri.
                ViewableDerivative(
                    remotePath = paths.versionRoot + propertyDatabaseManifest.versionRelativePath + it.uri,
                    localPath = lineageVersion.toString() + "/" + propertyDatabaseManifest.versionRelativePath + it.uri,
                    documentVersionUrn = bubbleUrn,
                    binaryType = getPDBResourceType(it.type)
                )
            }
        }

        val viewDerivatives =
            views.values.mapNotNull {
                // Branches are tested in order, so a view whose mime is OTG and whose role is AEC
                // model data becomes an OTG model entry.
                when {
                    it.mime == "application/autodesk-otg" -> {
                        ViewableDerivative(
                            remotePath = paths.versionRoot + it.urn,
                            localPath = lineageVersion.toString() + "/" + it.urn,
                            documentVersionUrn = bubbleUrn,
                            binaryType = BinaryType.VIEWABLE_OTG_MODEL
                        )
                    }
                    it.role == "Autodesk.AEC.ModelData" -> {
                        ViewableDerivative(
                            remotePath = paths.versionRoot + it.urn,
                            localPath = lineageVersion.toString() + "/" + it.urn,
                            documentVersionUrn = bubbleUrn,
                            binaryType = BinaryType.VIEWABLE_AEC_MODEL_DATA
                        )
                    }
                    else -> null
                }
            }

        return pdbDerivatives + viewDerivatives
    }
}
