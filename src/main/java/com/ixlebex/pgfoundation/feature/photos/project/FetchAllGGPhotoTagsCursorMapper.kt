/*
 * Turns one cursor row into a caller-chosen value by decoding column 0 as a photo uid and column 2
 * as a tag type through the query object's adapters, then passing both to the stored mapper with
 * column 1's raw string between them.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.internal.Lambda

internal class FetchAllGGPhotoTagsCursorMapper(private val mapper: (GGPhotoUid, String, DbEnum<PhotoTagType>) -> Any?, private val queries: GGPhotoTagQueries) : Lambda<Any?>(1), (SqlCursor) -> Any? {
    /**
     * Any null column fails its !! check and throws before the mapper is called.
     */
    override fun invoke(cursor: SqlCursor): Any? = mapper(
        queries.GGPhotoTagAdapter.photoUidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)!!,
        queries.GGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(2)!!)
    )
}
