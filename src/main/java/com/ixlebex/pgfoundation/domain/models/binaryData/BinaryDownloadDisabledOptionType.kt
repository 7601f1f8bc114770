/*
 * Serializable enum with no serial names, so each entry is encoded by its constant name and
 * renaming one changes stored data.
 */
package com.ixlebex.pgfoundation.domain.models.binaryData

import kotlinx.serialization.Serializable

@Serializable
enum class BinaryDownloadDisabledOptionType {
    SHEETS_CURRENT,
    SHEETS_NOT_CURRENT,
    DOCUMENTS,
    PHOTOS,
    SNAPSHOTS,
    DOCUMENTS_VIEWABLE_DATA,
    MODELS_VIEWABLE_DATA
}
