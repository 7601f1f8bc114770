package com.ixlebex.pgfoundation.sheets

import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.utility.Optional

/**
 * Used as a convenience only when the current consumer's pdf size is constant and consistent.
 */
object FakePdfSizeOracle : PdfSizeOracle {
        /**
         * Returns the same fixed size for every PDF.
         */
        override fun getPdfSize(pdfPath: String): Optional<Size> {
                // Any path, even one with no file behind it, gets Some of this fixed size. None is
                // never returned.
                return Optional.Some(Size(5400f, 3600f))
        }
}
