/*
 * Records the page size of a downloaded sheet PDF against the sheet that owns the download. The
 * downloader resolves the file's absolute path, the size oracle measures the PDF at that path, and
 * the repository stores the size under a SheetUid built from the model's ownerId.
 */
package com.ixlebex.pgfoundation.sheets.postprocessors

import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.brd.BinaryPostProcessor
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.sheets_internal.impl.SheetRepositoryImpl
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.sheets.PdfSizeOracle

class SheetPdfPostProcessor(
    private val binaryResourceDownloader: BinaryResourceDownloader,
    private val sheetRepositoryImpl: SheetRepositoryImpl,
    private val pdfSizeOracle: PdfSizeOracle,
) : BinaryPostProcessor {

    override suspend fun postProcess(binaryDataModel: BinaryDataModel): Boolean {
        return try {
            val absolutePath = binaryResourceDownloader.absolutePath(binaryDataModel)
            // The repository write sits inside map, so it runs only when the oracle's value
            // carries a size; the method reports true either way.
            pdfSizeOracle
                .getPdfSize(pdfPath = absolutePath)
                .map { pdfSize ->
                    sheetRepositoryImpl.setPdfSizeForSheetUid(
                        sheetUid = SheetUid(binaryDataModel.ownerId),
                        pdfSizeInPoints = pdfSize,
                    )
                }
            true
        } catch (throwable: Throwable) {
            Logging.error(LOG_TAG, "Error while postprocessing sheet pdf", throwable)
            false
        }
    }

    private companion object {
        const val LOG_TAG = "SheetPdfPostProcessor"
    }

}
