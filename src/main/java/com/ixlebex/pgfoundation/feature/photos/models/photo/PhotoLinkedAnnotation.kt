package com.ixlebex.pgfoundation.feature.photos.models.photo

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Annotation linked to a photo
 *
 * @property markupUid - The unique id for the photo annotation
 * @property sheetUid - Unique id for the sheet this annotation is attached to
 * @property sheetName - Name of the Sheet for display
 * @property createdAt - Time of creation
 */
data class PhotoLinkedAnnotation(
    val sheetUid: SheetUid?,
    val sheetName: String?,
    val markupUid: AnnotationUid,
    val createdAt: AbsoluteDateTime
)
