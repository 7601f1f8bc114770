/*
 * Builds the createable-templates carousel model by matching each template's thumbnail against the
 * downloader's list of form thumbnails. Nothing is kept between calls: each invocation rebuilds
 * the uid-to-path map from the two lists passed in. As a side effect, it asks the processor's
 * downloader to prioritize thumbnails that are not yet downloaded.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.android.forms.domain.models.common.toUiCarouselModel
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.forms.models.fileName
import com.ixlebex.pgfoundation.forms.models.FormTemplateModel
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

internal class CreateableTemplatesCarouselCombiner(
    private val processor: FormsHomeScreenProcessor
) : (List<FormTemplateModel>, List<BinaryDataModel>) -> FormTemplateCarouselDisplayModel {

    override fun invoke(
        listFormTemplateModel: List<FormTemplateModel>,
        carouselTemplatesDownloadedThumbnail: List<BinaryDataModel>
    ): FormTemplateCarouselDisplayModel {

        // Holds entries only for successfully downloaded thumbnails, so the display model must
        // handle templates with no path.
        val formThumbnailUidToThumbnailFilePath: MutableMap<String, String>
        = mutableMapOf()

        // Templates without a pdfThumbnailUid get no lookup, but they still appear in the result
        // because the whole list is converted at the end.
        listFormTemplateModel.forEach { formTemplate ->
            formTemplate.pdfThumbnailUid?.let { thumbnailUid ->
                val relativeFilePath = BinaryResourceDownloader
                    .relativeFilePathForFile(
                        fileName = thumbnailUid.fileName,
                        fileType = BinaryType.FORM_THUMBNAIL,
                        ownerId = thumbnailUid.uidString,
                        projectUid = formTemplate.projectUid
                    )

                // A thumbnail counts as downloaded only if a binary with the same relative path
                // exists and its status is SUCCESS; a missing entry or any other status gives
                // false.
                val isDownloaded = carouselTemplatesDownloadedThumbnail
                    .firstOrNull { it.relativeFilePath == relativeFilePath }
                    ?.let {
                        it.status == BinaryDownloadStatus.SUCCESS
                    }
                    ?: false

                // Use the local file when available, otherwise move the thumbnail up the download queue
                if (isDownloaded) {
                    processor.binaryResourceDownloader
                        .absolutePath(relativeFilePath)
                        .let { filePath ->
                            formThumbnailUidToThumbnailFilePath[thumbnailUid.uidString] = filePath
                        }
                } else {
                    // This runs on every invocation, so each new emission from either list asks
                    // again for pending thumbnails.
                    processor.binaryResourceDownloader
                        .prioritizeDownload(relativeFilePath = relativeFilePath)
                }
            }
        }

        return listFormTemplateModel.toUiCarouselModel(
            tempCarouselTemplatesThumbnailsPaths = formThumbnailUidToThumbnailFilePath
        )
    }
}
