/*
 * Registers a PDF record for a copied field report instance. It takes the file uid, original asset
 * uid and name, and title from an existing PDF entity and attaches them to the copy's uid. JSON
 * processing errors during registration are logged and dropped, so the caller never sees them.
 */
package com.ixlebex.android.dmodel.repository

import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.fieldreports.FieldReportPdfRepository
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.room.entities.FieldReportPdfEntity
import timber.log.Timber

internal class SaveInstancePdfEntityHandler(
    private val copiedWireData: FieldReportInstanceJson,
    private val repository: FieldReportsRepository
) : (FieldReportPdfEntity) -> Unit {

    override fun invoke(pdfEntity: FieldReportPdfEntity) {
        // The first component is discarded because the new entity puts copiedWireData.uid in that
        // position.
        val (_, fileUid, originalAssetUid, originalAssetName, title) = pdfEntity
        try {
            // Register the PDF for the copied instance, not as an updated version
            repository.fieldReportPdfRepository.registerPdf(
                    repository.context,
                    copiedWireData,
                    FieldReportPdfEntity(
                            copiedWireData.uid,
                            fileUid,
                            originalAssetUid,
                            originalAssetName,
                            title
                    ),
                    false
            )
        } catch (e: JsonProcessingException) {
            Timber.e(e)
        }
    }

}
