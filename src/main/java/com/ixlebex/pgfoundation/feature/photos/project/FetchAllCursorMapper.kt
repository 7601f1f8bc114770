/*
 * Builds one caller-chosen value T from each row of a photo query result. invoke reads sixteen
 * columns by position, decodes the text-stored ids, timestamps, URL JSON and enum codes through
 * the adapters on queries.PhotoAdapter, and passes all sixteen values to mapper in column order.
 * The positions must match the query's selected column order.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.TaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.UrlsJson

/**
 * Holds only its two constructor values, so one instance can map every row; FetchAllPhotoFactory
 * has the matching function type to serve as mapper.
 */
internal class FetchAllCursorMapper<T : Any>(
  private val mapper: (PhotoUid, String?, String?, SheetUid?, AnnotationUid?, TaskUid?, AbsoluteDateTime, AbsoluteDateTime?, AbsoluteDateTime?, Boolean, UrlsJson?, Double?, Double?, DbEnum<PhotoType>?, DbEnum<PhotoImageType>?, OxygenUid?) -> T,
  private val queries: PhotoQueries,

) : (SqlCursor) -> T {
  /**
   * Columns 0, 6 and 9 are forced with !!, so a NULL there throws NullPointerException before
   * mapper runs; other columns turn NULL into null without calling their adapter, e.g. a NULL
   * column 3 gives a null SheetUid.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.PhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1),
    cursor.getString(2),
    cursor.getString(3)?.let { queries.PhotoAdapter.sheetUidAdapter.decode(it) },
    cursor.getString(4)?.let { queries.PhotoAdapter.annotationUidAdapter.decode(it) },
    cursor.getString(5)?.let { queries.PhotoAdapter.taskUidAdapter.decode(it) },
    queries.PhotoAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
    cursor.getString(7)?.let { queries.PhotoAdapter.createdAtAdapter.decode(it) },
    cursor.getString(8)?.let { queries.PhotoAdapter.takenOnAdapter.decode(it) },
    cursor.getBoolean(9)!!,
    cursor.getString(10)?.let { queries.PhotoAdapter.urlsAdapter.decode(it) },
    cursor.getDouble(11),
    cursor.getDouble(12),
    cursor.getString(13)?.let { queries.PhotoAdapter.typeAdapter.decode(it) },
    cursor.getString(14)?.let { queries.PhotoAdapter.imageTypeAdapter.decode(it) },
    cursor.getString(15)?.let { queries.PhotoAdapter.creatorIdAdapter.decode(it) },
  )
}
