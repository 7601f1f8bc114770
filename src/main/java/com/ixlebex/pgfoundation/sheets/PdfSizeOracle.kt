package com.ixlebex.pgfoundation.sheets

import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.utility.Optional

/**
 * Provides the size of a pdf file from a given path to the pdf source file.
 */
interface PdfSizeOracle {
        /**
         * @param pdfPath The path that points to the pdf
         *
         * @return The size of the pdf, if it can be determined.
         */
        fun getPdfSize(pdfPath: String): Optional<Size>
}
