/*
 * Holds one disabled-download option type as a row, with a SQLDelight adapter that stores the type
 * as text.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadDisabledOptionType

data class BinaryDownloadOption(
    val type: BinaryDownloadDisabledOptionType,
) {
    /**
     * Changes to the type adapter's encoding must still decode text already stored.
     */
    class Adapter(
        val typeAdapter: ColumnAdapter<BinaryDownloadDisabledOptionType, String>,
    )
}
