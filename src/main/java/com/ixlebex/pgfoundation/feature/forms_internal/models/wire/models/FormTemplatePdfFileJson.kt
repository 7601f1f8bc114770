/*
 * Kotlinx serialization model for a form PDF file with an identifier and optional thumbnail and
 * PDF links.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormFileUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormTemplatePdfFileJson(
    @SerialName(UID_SERIAL_NAME)
    val uid: FormFileUid,
    @SerialName(THUMBNAIL_URL_SERIAL_NAME)
    val thumbnailUrl: String? = null,
    @SerialName(PDF_URL_SERIAL_NAME)
    val pdfUrl: String? = null
) {
    companion object {
        const val UID_SERIAL_NAME = "id"
        /**
         * If a URL key is missing from the JSON, its property is set to null; only "id" has to be
         * present.
         */
        const val THUMBNAIL_URL_SERIAL_NAME = "pdfThumbnail"
        const val PDF_URL_SERIAL_NAME = "pdfUrl"
    }
}
