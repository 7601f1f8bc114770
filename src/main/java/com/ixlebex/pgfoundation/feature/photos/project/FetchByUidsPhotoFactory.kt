/*
 * Supplies a mapper that turns the sixteen decoded values from a fetch-by-uids row into a Photo,
 * passing them to the constructor in the order received; its type matches the mapper parameter of
 * FetchByUidsCursorMapper.
 */
package com.ixlebex.pgfoundation.feature.photos.project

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

internal object FetchByUidsPhotoFactory : (PhotoUid, String?, String?, SheetUid?, AnnotationUid?, TaskUid?, AbsoluteDateTime, AbsoluteDateTime?, AbsoluteDateTime?, Boolean, UrlsJson?, Double?, Double?, DbEnum<PhotoType>?, DbEnum<PhotoImageType>?, OxygenUid?) -> Photo {
  /**
   * Binding is by position alone, so keep this parameter order and the Photo call in step, because
   * same-typed fields such as createdAt and takenOn would be swapped without a compile error.
   */
  override fun invoke(uid_: PhotoUid, name: String?, description: String?, sheet: SheetUid?, annotation: AnnotationUid?, task: TaskUid?, userCreatedAt: AbsoluteDateTime, createdAt: AbsoluteDateTime?, takenOn: AbsoluteDateTime?, flagged: Boolean, urls: UrlsJson?, latitude: Double?, longitude: Double?, type: DbEnum<PhotoType>?, imageType: DbEnum<PhotoImageType>?, creatorId: OxygenUid?): Photo =
    Photo(uid_, name, description, sheet, annotation, task, userCreatedAt, createdAt, takenOn, flagged, urls, latitude, longitude, type, imageType, creatorId)
}
