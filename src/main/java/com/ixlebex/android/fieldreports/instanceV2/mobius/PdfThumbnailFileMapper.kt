/*
 * Maps a PDF thumbnail file directly into a SetPdfThumbnailFile action, passing the same File
 * through unchanged.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import java.io.File

object PdfThumbnailFileMapper : (File) -> FormInstanceMobius.Action {
    override fun invoke(pdfThumbnail: File): Action = Action.SetPdfThumbnailFile(pdfThumbnail)
}
