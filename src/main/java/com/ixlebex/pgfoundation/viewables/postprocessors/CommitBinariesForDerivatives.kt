package com.ixlebex.pgfoundation.viewables.postprocessors

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.network.RequestHeaders.Headers
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath
import com.ixlebex.pgfoundation.models.binaryData.BinariesDownloadable
import com.ixlebex.pgfoundation.network.getAcceptEncodingHeaders
import com.ixlebex.pgfoundation.network.getIdentityAcceptEncodingHeaders
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.util_internal.FileUtilsInternal
import com.ixlebex.pgfoundation.util_internal.StringUtils
import com.ixlebex.pgfoundation.wire_internal.models.viewables.ViewableDerivative

/**
 * Commits binaries for the given derivatives in the DB,
 * which are later downloaded by the PGBinaryResourceDownloader.
 *
 * @param binaryResourceDownloader: The BinaryResourceDownloader used for creating and commiting
 * the ExtractedBinary objects.
 *
 * @param binaryDataModel: The BinariesDownloadable of the PGDocument for whose viewables, the binaries
 * are being committed. Note that the headers from this binary are used as the basic set of headers
 * for all the derivative binaries that will be created/commited.
 *
 * @param derivatives: The list of binaries that are to be committed.
 *
 * @param ownerId: The ownerId which will be assigned the binaries, and must match the ownerId
 * of the downloader. If null is passed, the ownerId gets automatically picked from the
 * `binaryDataModel`. The ownerId might not match, if the PDFPage to which the binaries are to be
 * used, is a shared PG-PG page.
 */
fun commitBinariesForDerivatives(
    binaryResourceDownloader: BinaryResourceDownloader,
    binaryDataModel: BinaryDataModel,
    derivatives: List<ViewableDerivative>,
    ownerId: String? = null
): List<BinaryDataModel> {
    // We don't want compression for this particular binary type,
    // so removing any accept encoding header from this, and then adding our own header based on
    // the mime type.
    val headers = removeAcceptEncodingHeaders(binaryDataModel.headers)
    // An empty derivatives list still reaches commitExtractedBinaries, with an empty list.
    val bulkBinaries = derivatives.mapTo(ArrayList(derivatives.size)) { derivative ->
        val (parent, filename) = FileUtilsInternal.splitPath(derivative.localPath)
        val forgeEnvironment = binaryResourceDownloader.network.forgeEnvironment
        val region = binaryResourceDownloader.network.forgeRegion
        // pathSegments is joined with no separator, so it must be either empty or end with "/".
        val prefix = if (derivative.useDerivativeServiceApi) {
            "derivativeservice/v2/${region.pathSegments}derivatives"
        } else {
            "${region.pathSegments}modeldata/file"
        }
        // The host joins the region and environment suffixes directly, and remotePath is
        // URL-encoded as a single segment. Example: "cdn" + region suffix + environment suffix +
        // ".derivative.evrinex.com/" + prefix + "/" + encoded path + "?acmsession=" + URN.
        val url = "https://cdn${region.domainSuffix}${forgeEnvironment.domainSuffix}" +
            ".derivative.evrinex.com/$prefix/${StringUtils.urlencode(derivative.remotePath)}?acmsession=${derivative.documentVersionUrn}"
        // Only one trailing "/" is dropped from the parent, so parentPath does not end with a
        // separator.
        val path = ProjectBinaryFilePath(binaryFilename = filename, subPathString = parent.removeSuffix("/"))
        // An explicit ownerId takes precedence. Revision, creation time and priority are always
        // copied from the source model.
        BinariesDownloadable.ExtractedBinary(
            url,
            combineAcceptEncodingHeaders(filename, headers),
            path,
            ownerId ?: binaryDataModel.ownerId,
            binaryDataModel.revision,
            derivative.binaryType,
            userCreatedAt = binaryDataModel.userCreatedAt,
            priority = binaryDataModel.priority,
            status = BinaryDownloadStatus.PENDING,
            overwritable = derivative.shared
        )
    }
    return binaryResourceDownloader.commitExtractedBinaries(bulkBinaries, true)
}

fun commitBinariesForTextureDerivatives(
    binaryResourceDownloader: BinaryResourceDownloader,
    binaryDataModel: BinaryDataModel,
    derivatives: List<ViewableDerivative>
): List<BinaryDataModel> {
    val prefix = binaryResourceDownloader.network.forgeRegion.pathSegments
    // We don't want compression for these particular binary types,
    // so removing any accept encoding header from this, and then adding our own headers based on
    // the mime type.
    val headers = removeAcceptEncodingHeaders(binaryDataModel.headers)
    val bulkBinaries = derivatives.mapTo(ArrayList(derivatives.size)) { derivative ->
        val (parent, filename) = FileUtilsInternal.splitPath(derivative.localPath)
        // Unlike commitBinariesForDerivatives, remotePath is not URL-encoded here, so any slashes
        // in it stay path separators under the "cdn/" prefix.
        val binaryUrl = "https://cdn${binaryResourceDownloader.network.forgeRegion.domainSuffix}${binaryResourceDownloader.network.forgeEnvironment.domainSuffix}" +
            ".derivative.evrinex.com/${prefix}cdn/${derivative.remotePath}?acmsession=${derivative.documentVersionUrn}"

        val path = ProjectBinaryFilePath(binaryFilename = filename, subPathString = parent.removeSuffix("/"))
        // The owner always comes from binaryDataModel here, and no priority is passed, unlike
        // commitBinariesForDerivatives.
        BinariesDownloadable.ExtractedBinary(
            binaryUrl,
            combineAcceptEncodingHeaders(filename, headers),
            path,
            binaryDataModel.ownerId,
            binaryDataModel.revision,
            derivative.binaryType,
            userCreatedAt = binaryDataModel.userCreatedAt,
            status = BinaryDownloadStatus.PENDING,
            overwritable = derivative.shared
        )
    }
    return binaryResourceDownloader.commitExtractedBinaries(bulkBinaries, true)
}

/**
 * Adds the relevant accept encoding header for the filename (based on its mime-type)
 * such that the supported resources versions are downloaded.
 */
fun combineAcceptEncodingHeaders(
    filename: String,
    headers: Headers?
): Headers? {
    // When the filename gets no accept-encoding headers, the input is returned unchanged,
    // including null.
    val acceptEncodingHeaders = getAcceptEncodingHeaders(filename) ?: return headers
    return Headers.Builder(headers).addHeaders(acceptEncodingHeaders).buildOrNull()
}

/**
 * Removes the accept encoding headers to ensure that the download is not compressed.
 */
fun removeAcceptEncodingHeaders(
    fromHeaders: Headers?
): Headers? {
    // A null input has nothing to strip, so null is returned.
    if (fromHeaders == null) {
        return fromHeaders
    }

    val identityAcceptEncodingHeaders = getIdentityAcceptEncodingHeaders()
    // Only the identity accept-encoding entries are removed, working on a builder seeded from
    // fromHeaders.
    return Headers.Builder(fromHeaders).removeHeaders(identityAcceptEncodingHeaders).buildOrNull()
}
