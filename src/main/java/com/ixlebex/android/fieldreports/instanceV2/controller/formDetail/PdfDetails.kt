/*
 * Immutable state for the PDF preview row; the defaults give a hidden, read-only row with no file.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.domain.helpers.Optional
import java.io.File

internal data class PdfDetails(
    val isVisible: Boolean = false,
    val pdfFile: Optional<File> = Optional.empty(),
    val isEditable: Boolean = false
)
