/*
 * Turns the twelve values of one photo row into a GGPhotoModel by handing each of them, unchanged
 * and in the same order, to ggPhotoModelMapper on the held repository. Implementing Function12
 * lets an instance stand wherever a twelve-argument function returning GGPhotoModel is expected.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel

internal class FetchAllMapper(private val receiver: GGPhotoRepositoryImpl) : Function12<GGPhotoUid, OxygenUid, String?, AbsoluteDateTime, AbsoluteDateTime?, Double?, Double?, DbEnum<PhotoImageType>?, Boolean, GGLocationUid?, String?, String?, GGPhotoModel> {
  /**
   * No value is checked or converted here. Reordering these parameters would still compile when
   * neighbours share a type, such as latitude and longitude or photoPath and thumbnailPath, and
   * would silently swap their values.
   */
  override fun invoke(
    uid: GGPhotoUid,
    creatorId: OxygenUid,
    title: String?,
    userCreatedAt: AbsoluteDateTime,
    takenOn: AbsoluteDateTime?,
    latitude: Double?,
    longitude: Double?,
    imageType: DbEnum<PhotoImageType>?,
    isLocked: Boolean,
    locationId: GGLocationUid?,
    photoPath: String?,
    thumbnailPath: String?,
  ): GGPhotoModel = receiver.ggPhotoModelMapper(uid, creatorId, title, userCreatedAt, takenOn, latitude, longitude, imageType, isLocked, locationId, photoPath, thumbnailPath)
}
