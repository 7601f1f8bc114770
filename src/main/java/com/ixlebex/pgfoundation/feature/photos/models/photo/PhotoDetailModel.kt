/*
 * Immutable snapshot of one photo's details: links to a sheet, annotation and task, timestamps,
 * visibility, file and thumbnail URLs, coordinates, types and creator.
 */
package com.ixlebex.pgfoundation.feature.photos.models.photo

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.TaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoType

/**
 * Only uid, userCreatedAt and isHidden are required; every other property is nullable, and only
 * locationId has a default, so constructor calls may omit it.
 */
data class PhotoDetailModel(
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
    val fileUrl: String?,
    val thumbUrl: String?,
    val latitude: Double?,
    val longitude: Double?,
    val type: PhotoType?,
    val imageType: PhotoImageType?,
    val creatorId: OxygenUid?,
    val locationId: GGLocationUid? = null,
)
