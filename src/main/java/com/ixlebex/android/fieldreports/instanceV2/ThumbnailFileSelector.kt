/*
 * Maps a RenderView to its pdfThumbnailFile, returned unchanged inside the Optional wrapper, so
 * callers must handle the case where no file is present.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

import java.io.File

internal object ThumbnailFileSelector : (FormInstanceMobius.RenderData.RenderView) -> Optional<File> by {
    it.pdfThumbnailFile
}
