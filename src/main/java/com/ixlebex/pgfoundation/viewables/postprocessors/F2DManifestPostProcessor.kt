/*
 * Reads a downloaded, gzip-compressed manifest, parses it as JSON and turns each of its filtered
 * assets into a pending extracted binary, then commits all of them in one call. Each asset's local
 * path is the manifest's own owner-relative folder plus the asset uri. Its download URL is the
 * manifest's URL with the manifest's trailing path segment swapped for that uri. The asset's type
 * string is mapped to a BinaryType by the private extension at the end.
 */
package com.ixlebex.pgfoundation.viewables.postprocessors

import com.ixlebex.pgfoundation.brd.BinaryPostProcessor
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.util_internal.FileUtils
import com.ixlebex.pgfoundation.util_internal.FileUtilsInternal
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.readFile
import com.ixlebex.pgfoundation.utility.DecompressionFailedException
import com.ixlebex.pgfoundation.utility.GzipProvider
import com.ixlebex.pgfoundation.wire_internal.models.F2DManifestJson
import kotlinx.serialization.decodeFromString

/**
 * A [BinaryPostProcessor] implementation for F2D manifests.  When this binary has been
 * downloaded we must extract all dependency binaries for it.
 */
class F2DManifestPostProcessor(val binaryResourceDownloader: BinaryResourceDownloader,
                               private val binaryDataRepository: BinaryDataRepository,
                               private val gzipProvider: GzipProvider): BinaryPostProcessor {

    @Throws(DecompressionFailedException::class)
    override suspend fun postProcess(binaryDataModel: BinaryDataModel): Boolean {
        val absolutePath = binaryResourceDownloader.absolutePath(binaryDataModel)

        // The file is decompressed before decoding, and a failure there surfaces as
        // DecompressionFailedException before anything is committed.
        val manifestText = FileUtils.readFile(absolutePath).let {
            gzipProvider.decompress(it)
        }.decodeToString()

        // Malformed JSON makes decoding throw here, which is also before any commit.
        val manifest = PG_JSON.decodeFromString<F2DManifestJson>(manifestText)

        // "accept-encoding" headers are stripped here and re-added per asset below
        val downloadHeaders = removeAcceptEncodingHeaders(binaryDataModel.headers)

        // We aggregate all binaries we need to download before performing a single commit
        val extractedBinaries = manifest.filteredAssets.map {
            // Splits the manifest's owner-relative path into a leading folder part and a trailing
            // segment; nothing here depends on the asset, so every iteration gets the same pair.
            val (extractedPath, binaryTypePath) = FileUtilsInternal.splitPath(
                ProjectBinaryFilePath.ownerIdRelativePath(
                    binaryDataModel.relativeFilePath,
                    binaryDataModel.type,
                    binaryResourceDownloader.projectUid,
                    binaryDataModel.ownerId))

            // For example, if the split gave "a/b/" and the asset uri is "0.f2d", the asset is
            // placed at "a/b/0.f2d".
            val restOfAssetPath = extractedPath + it.uri

            val (folders, assetName) = FileUtilsInternal.splitPath(restOfAssetPath)

            // Every occurrence of the manifest's trailing segment in its URL becomes the asset
            // uri, and a null manifest URL leaves the asset URL null.
            val assetUrl = binaryDataModel
                .downloadUrl
                ?.replace(binaryTypePath, it.uri)

            // Owner, revision, creation time and priority are copied from the manifest; each asset
            // starts as PENDING, with headers built from its own file name.
            BinariesDownloadable.ExtractedBinary(
                downloadUrl = assetUrl,
                projectBinaryFilePath = ProjectBinaryFilePath(assetName, folders.removeSuffix("/")),
                ownerId = binaryDataModel.ownerId,
                revision = binaryDataModel.revision,
                type = it.type.getF2DResourceType(),
                status = BinaryDownloadStatus.PENDING,
                headers = combineAcceptEncodingHeaders(assetName, downloadHeaders),
                userCreatedAt = binaryDataModel.userCreatedAt,
                priority = binaryDataModel.priority
            )
        }

        binaryResourceDownloader.commitExtractedBinaries(extractedBinaries, true)

        // Returns true on every path that does not throw.
        return true
    }
}

/**
 * Matches the asset's type string exactly and case-sensitively; any unlisted string becomes
 * VIEWABLE_RESOURCE_UNKNOWN instead of failing.
 */
private fun String.getF2DResourceType() = when(this) {
    "Autodesk.CloudPlatform.PropertyRCVs" -> BinaryType.VIEWABLE_PDB_RCVS
    "Autodesk.CloudPlatform.PropertyAVs" -> BinaryType.VIEWABLE_PDB_AVS_PACK
    "Autodesk.CloudPlatform.PropertyIDs" -> BinaryType.VIEWABLE_PDB_IDS
    "Autodesk.CloudPlatform.PropertyAttributes" -> BinaryType.VIEWABLE_PDB_ATTRIBUTES
    "Autodesk.CloudPlatform.Image" -> BinaryType.VIEWABLE_F2D_IMAGE
    "Autodesk.CloudPlatform.PropertyViewables" -> BinaryType.VIEWABLE_PDB_VIEWABLES
    "Autodesk.CloudPlatform.F2D" -> BinaryType.VIEWABLE_F2D_GEOMETRY
    "Autodesk.CloudPlatform.ViewingMetadata" -> BinaryType.VIEWABLE_F2D_METADATA
    "Autodesk.CloudPlatform.PropertyOffsets" -> BinaryType.VIEWABLE_PDB_AVS_INDEX
    "Autodesk.CloudPlatform.PropertyValues" -> BinaryType.VIEWABLE_PDB_VALUES

    else -> BinaryType.VIEWABLE_RESOURCE_UNKNOWN
}
