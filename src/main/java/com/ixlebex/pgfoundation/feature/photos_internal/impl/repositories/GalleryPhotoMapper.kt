package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.photos.models.photo.GGPhotoModel

/**
 * Gallery rows use the same twelve-column mapping as the other fetches; references are added
 * afterwards by GalleryReferenceMerger.
 */
internal class GalleryPhotoMapper(private val receiver: GGPhotoRepositoryImpl) : Function12<GGPhotoUid, OxygenUid, String?, AbsoluteDateTime, AbsoluteDateTime?, Double?, Double?, DbEnum<PhotoImageType>?, Boolean, GGLocationUid?, String?, String?, GGPhotoModel> {
  /**
   * Arguments go through by position with no change.
   */
  override fun invoke(
    p1: GGPhotoUid,
    p2: OxygenUid,
    p3: String?,
    p4: AbsoluteDateTime,
    p5: AbsoluteDateTime?,
    p6: Double?,
    p7: Double?,
    p8: DbEnum<PhotoImageType>?,
    p9: Boolean,
    p10: GGLocationUid?,
    p11: String?,
    p12: String?,
  ): GGPhotoModel = receiver.ggPhotoModelMapper(p1, p2, p3, p4, p5, p6, p7, p8,
      p9, p10, p11, p12)
}
