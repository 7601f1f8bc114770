/*
 * Converts one photo row of twelve values into a GGPhotoModel by delegating every value, untouched
 * and in order, to the held repository's ggPhotoModelMapper. Implementing Function12 makes an
 * instance usable wherever a twelve-argument mapping function is expected.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel

internal class FetchByUidsMapper(private val receiver: GGPhotoRepositoryImpl) : Function12<GGPhotoUid,
    OxygenUid, String?, AbsoluteDateTime, AbsoluteDateTime?, Double?, Double?, DbEnum<PhotoImageType>?,
    Boolean, GGLocationUid?, String?, String?, GGPhotoModel> {
  /**
   * Values go through without checks, nulls included. The order must stay aligned with the
   * caller's; swapping same-typed neighbours such as latitude and longitude or the two path
   * strings compiles and quietly exchanges their data.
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
  ): GGPhotoModel = receiver.ggPhotoModelMapper(uid, creatorId, title, userCreatedAt, takenOn, latitude, longitude, imageType,
      isLocked, locationId, photoPath, thumbnailPath)
}
