/*
 * Models a form's PDF file as serialized JSON, with each property bound to a fixed key from the
 * companion's constants.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormFileUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the thumbnail key may be missing from input, in which case it becomes null.
 */
@Serializable
public data class PdfFileJson(
  @SerialName(FILE_NAME_SERIAL_NAME)
  val fileName: String,
  @SerialName(FILE_UID_SERIAL_NAME)
  val fileUid: FormFileUid,
  @SerialName(PDF_THUMBNAIL_URL_SERIAL_NAME)
  val pdfThumbnailUrl: String? = null,
  @SerialName(PDF_URL_SERIAL_NAME)
  val pdfUrl: String,
) {
  public companion object {
    public const val FILE_NAME_SERIAL_NAME: String = "fileName"
    /**
     * The UID uses the key "id", not "fileUid".
     */
    public const val FILE_UID_SERIAL_NAME: String = "id"
    public const val PDF_THUMBNAIL_URL_SERIAL_NAME: String = "pdfThumbnail"
    public const val PDF_URL_SERIAL_NAME: String = "pdfUrl"
  }
}
