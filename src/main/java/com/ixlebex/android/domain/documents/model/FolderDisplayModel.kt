/*
 * Holds display data for a folder, and it identifies itself by its display path.
 */
package com.ixlebex.android.domain.documents.model

data class FolderDisplayModel(
    val fullPath: String,
    val displayPath: String,
    val displayName: String,
    val itemCount: Int,
): DocumentDisplayModel {
    /**
     * Two folders with the same displayPath but different fullPath get the same id.
     */
    override val id: String = displayPath
}
