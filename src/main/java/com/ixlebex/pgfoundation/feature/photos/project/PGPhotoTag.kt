package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * One tag attached to one photo. tagType is stored as a String and mapped back to a DbEnum through
 * the adapter.
 */
data class PGPhotoTag(
    val photoUid: String,
    val tagName: String,
    val tagType: DbEnum<PhotoTagType>
) {
    /**
     * Only tagType needs converting; photoUid and tagName are plain Strings and are stored as they
     * are.
     */
    class Adapter(
        val tagTypeAdapter: ColumnAdapter<DbEnum<PhotoTagType>, String>
    )
}
