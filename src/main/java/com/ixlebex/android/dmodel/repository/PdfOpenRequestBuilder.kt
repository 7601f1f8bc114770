/*
 * Turns the first binary data model of a form PDF into a PdfOpenRequest that opens a fresh copy of
 * the file. It resolves the local file and copies it beside the original under a random uid. It
 * then packs the serialized instance JSON, plus the original asset's uid and name, into a Bundle
 * carried by the request. An empty list or a missing source file throws
 * FieldReportMissingFileException, and copy or JSON failures are rethrown as RuntimeException.
 */
package com.ixlebex.android.dmodel.repository

import android.os.Bundle
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.controllers.PdfOpenRequest
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.parsers.json.fieldreports.FieldReportMissingFileException
import com.ixlebex.android.room.entities.FieldReportPdfEntity
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import java.io.File
import java.io.IOException
import java.util.UUID

internal class PdfOpenRequestBuilder(
    private val fieldReportPdfEntity: FieldReportPdfEntity,
    private val fileSystem: FileSystem,
    private val instanceJson: FieldReportInstanceJson,
    private val title: String,
    private val isEditable: Boolean
) : (List<BinaryDataModel>) -> PdfOpenRequest {

    override fun invoke(binaryDataModels: List<BinaryDataModel>) =
        binaryDataModels.firstOrNull()?.let { binaryDataModel ->
            val sourceFile = fileSystem.getLocalFile(binaryDataModel.relativeFilePath)
            // Keeps the text after the last slash, so "pdfs/abc/report.pdf" gives "report.pdf";
            // with no slash, lastIndexOf is -1 and the whole path is kept.
            val originalAssetName = binaryDataModel.relativeFilePath
                .substring(binaryDataModel.relativeFilePath.lastIndexOf("/") + 1)
            if (!sourceFile.exists()) {
                throw FieldReportMissingFileException(
                    "Forms BRD: PDF file does not exist at " +
                            binaryDataModel.relativeFilePath
                )
            }
            // Copy the PDF next to the original, under a freshly generated uid
            val newUid = UUID.randomUUID().toString()
            // The copy goes in the source file's directory, found by cutting the path at its last
            // slash.
            val newFile = File(
                sourceFile.path.substringBeforeLast("/"),
                newUid + ".pdf"
            )
            // The copy's path relative to the file system's base path, null when
            // getBasePath(false) returns null; it is computed before the copy exists.
            val relativePath = fileSystem.getBasePath(false)?.let { newFile.relativeTo(it).path }
            try {
                fileSystem.copyFile(sourceFile, newFile)
            } catch (e: IOException) {
                throw RuntimeException("Forms BRD", e)
            }
            val bundle = Bundle().apply {
                try {
                    putString(
                        "pdf_request_context_instance_json",
                        JsonHelper.getMapper().writeValueAsString(instanceJson)
                    )
                } catch (e: JsonProcessingException) {
                    throw RuntimeException("Forms BRD", e)
                }
                // Keep the original asset's uid and name with the request
                putString("pdf_request_context_original_asset_uid", binaryDataModel.uid.uidString)
                putString("pdf_request_context_original_asset_name", originalAssetName)
            }
            // The request points at the new uid and the copied file's path, not at the source
            // file.
            PdfOpenRequest(
                instanceJson.projectUid,
                newUid,
                relativePath,
                title,
                instanceJson.reportDate,
                isEditable,
                true,
                bundle
            )
        } ?: throw FieldReportMissingFileException(
            "Forms BRD: PDF BinaryDataModel does not exist for ${fieldReportPdfEntity.fileUid}"
        )

}
