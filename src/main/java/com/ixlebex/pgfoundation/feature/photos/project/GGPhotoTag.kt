/*
 * Row value for one tag on a photo: the photo's uid, the tag name and its DbEnum-wrapped type,
 * with Adapter supplying String conversions for the two non-String columns.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public data class GGPhotoTag(
  public val photoUid: GGPhotoUid,
  public val tagName: String,
  public val tagType: DbEnum<PhotoTagType>,
) {
  /**
   * photoUid and tagType are stored as String columns through these adapters.
   */
  public class Adapter(
    public val photoUidAdapter: ColumnAdapter<GGPhotoUid, String>,
    public val tagTypeAdapter: ColumnAdapter<DbEnum<PhotoTagType>, String>,
  )
}
