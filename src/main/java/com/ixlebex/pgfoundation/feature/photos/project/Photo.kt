/*
 * Holds one stored photo row with domain-typed columns, plus the set of column converters the
 * database needs to read and write that row. Only uid, userCreatedAt and isHidden are non-null, so
 * every other column may be absent. The Adapter is passed to the PGProjectDatabase factory
 * together with the adapters for the other row types.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.ColumnAdapter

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
 * A photo can point to a sheet, an annotation and a task at the same time, because each link is
 * its own nullable column. userCreatedAt is required, while createdAt and takenOn may be missing.
 * isHidden has no entry in Adapter, so it is stored without conversion.
 */
data class Photo(
    val uid: PhotoUid,
    val title: String?,
    val userEmail: String?,
    val sheetUid: SheetUid?,
    val annotationUid: AnnotationUid?,
    val taskUid: TaskUid?,
    val userCreatedAt: AbsoluteDateTime,
    val createdAt: AbsoluteDateTime?,
    val takenOn: AbsoluteDateTime?,
    val isHidden: Boolean,
    val urls: UrlsJson?,
    val latitude: Double?,
    val longitude: Double?,
    val type: DbEnum<PhotoType>?,
    val imageType: DbEnum<PhotoImageType>?,
    val creatorId: OxygenUid?,
) {
    /**
     * Each adapter converts a domain type to and from its stored String. On nullable
     * columns, the adapter only ever sees non-null values. title, userEmail, latitude and
     * longitude are stored without conversion.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<PhotoUid, String>,
        val sheetUidAdapter: ColumnAdapter<SheetUid, String>,
        val annotationUidAdapter: ColumnAdapter<AnnotationUid, String>,
        val taskUidAdapter: ColumnAdapter<TaskUid, String>,
        val userCreatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val takenOnAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val urlsAdapter: ColumnAdapter<UrlsJson, String>,
        val typeAdapter: ColumnAdapter<DbEnum<PhotoType>, String>,
        val imageTypeAdapter: ColumnAdapter<DbEnum<PhotoImageType>, String>,
        val creatorIdAdapter: ColumnAdapter<OxygenUid, String>
    )
}
