/*
 * Flattens a parsed manifest tree into ViewableDerivative entries. getDerivatives walks each
 * top-level child depth-first through addResourcesRecursive, which keeps resource nodes that have
 * a urn and whose mime and role are not skipped. That walk rewrites f2d urns to a manifest.json.gz
 * and expands a qualifying db node into five PDB files. It then passes each file to addResource,
 * which builds the key. The lazy otgManifest decides whether db nodes expand at all.
 */
package com.ixlebex.pgfoundation.wire_internal.viewables

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.util_internal.FileUtilsInternal
import com.ixlebex.pgfoundation.wire_internal.models.viewables.ViewableDerivative
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Resource nodes whose role is in this set are dropped during the walk.
 */
internal val rolesToSkip = setOf(
  "Autodesk.AEC.ModelData",
  "Autodesk.CloudPlatform.DesignDescription",
  "Autodesk.CloudPlatform.DesignDescription.Registered",
  "titleBlockJson"
)

internal val mimesToSkip = setOf(
  "application/autodesk-svf"
)

/**
 * getPDBResourceType maps the filename that the Viewables service gives us to a [BinaryType]
 * @param fileType the filename enumerated in the manifest
 * @return the BinaryType for the given file type.
 */
internal fun getPDBResourceType(fileType: String): BinaryType = when (fileType) {
  "PropertyAttributes" -> BinaryType.VIEWABLE_PDB_ATTRIBUTES
  "PropertyValues" -> BinaryType.VIEWABLE_PDB_VALUES
  "PropertyOffsetsBinary" -> BinaryType.VIEWABLE_PDB_AVS_INDEX
  "PropertyAVsBinary" -> BinaryType.VIEWABLE_PDB_AVS_PACK
  "DbIdMapping" -> BinaryType.VIEWABLE_PDB_DBID_INDEX
  "PropertyIDs" -> BinaryType.VIEWABLE_PDB_IDS
  else -> BinaryType.VIEWABLE_PDB_UNKNOWN
}

@Serializable
data class BubbleManifestJson(
    val guid: String,
    val urn: String,
    val children: List<BubbleManifestChild>
) {
    /**
     * Derivative urls are listed on bubble.json as children of the master/original file
     */
    fun getDerivatives(lineageVersion: Long): List<ViewableDerivative> {
        return mutableListOf<ViewableDerivative>()
            .apply {
                children.forEach {
                    addResourcesRecursive(
                        lineageVersion,
                        it,
                        this
                    )
                }
            }
    }

    // First child that carries an OTG manifest, if any
    val otgManifest: OtgManifest? by lazy {
        // Only the root's direct children are searched, so an OTG manifest nested deeper leaves
        // this null; it is computed once on first access.
        children
            .firstOrNull { it.otgManifest != null }
            ?.otgManifest
    }

    private fun addResource(
        fileUrn: String, binaryType: BinaryType, lineageVersion: Long, resources: MutableList<ViewableDerivative>
    ) {
        // should this contain 'urn:adsk.fileobject:' ??
        val objectId = fileUrn.substringAfter('/')
        // The key is the lineage version plus everything after the urn's first slash, e.g. version
        // 7 and "a/b/c.pdf" give "7/b/c.pdf"; a urn without a slash is used whole.
        resources.add(ViewableDerivative(fileUrn, "$lineageVersion/${objectId}", urn, binaryType, shared = true))
    }

    private fun addResourcesRecursive(
        lineageVersion: Long, node: BubbleManifestChild, resources: MutableList<ViewableDerivative>
    ) {
        // Recursing before the type check visits descendants of non-resource nodes too, and adds
        // them ahead of their parent.
        node.children.forEach { childNode ->
            addResourcesRecursive(lineageVersion, childNode, resources)
        }

        if (node.type != "resource") return

        node.urn ?: return

        if (node.mime in mimesToSkip) return
        if (node.role in rolesToSkip) return

        val fileUrn = if (node.mime == "application/autodesk-f2d") {
            // F2d nodes point at manifest.json.gz, joined to the first part that splitPath returns
            // for the listed urn.
            FileUtilsInternal.splitPath(node.urn).component1() + "manifest.json.gz"
        } else {
            node.urn
        }

        if (node.mime == "application/autodesk-db") {
            val (basePath, _) = FileUtilsInternal.splitPath(fileUrn)

            // We only want the root db on the manifest if we don't have an otgManifest
            if (otgManifest != null || !basePath.endsWith("/output/")) {
                // Every db file is skipped when an OTG manifest exists; otherwise any db whose
                // directory does not end in "/output/" is skipped.
                return
            }

            // Five PDB files are derived from the db's directory using each type's fileName; the
            // DbIdMapping index is not among them.
            listOf(
                BinaryType.VIEWABLE_PDB_ATTRIBUTES,
                BinaryType.VIEWABLE_PDB_VALUES,
                BinaryType.VIEWABLE_PDB_IDS,
                BinaryType.VIEWABLE_PDB_AVS_PACK,
                BinaryType.VIEWABLE_PDB_AVS_INDEX,
            ).forEach { binaryType ->
                addResource(
                    "$basePath${binaryType.fileName}",
                    binaryType,
                    lineageVersion,
                    resources
                )
            }

        } else {
            addResource(fileUrn, getBubbleResourceType(node.mime), lineageVersion, resources)
        }
    }

    private fun getBubbleResourceType(mime: String?) = when (mime) {
        "application/autodesk-f2d" -> BinaryType.VIEWABLE_F2D_MANIFEST
        "application/pdf" -> BinaryType.VIEWABLE_PDF
        else -> BinaryType.VIEWABLE_RESOURCE_UNKNOWN
    }

    /**
     * Only guid is required; missing fields become null or an empty child list, and otgManifest is
     * read from the otg_manifest key.
     */
    @Serializable
    data class BubbleManifestChild(
        val guid: String,
        val urn: String? = null,
        @SerialName("otg_manifest")
        val otgManifest: OtgManifest? = null,
        val type: String? = null,
        val role: String? = null,
        val mime: String? = null,
        val children: List<BubbleManifestChild> = emptyList()
    )
}
