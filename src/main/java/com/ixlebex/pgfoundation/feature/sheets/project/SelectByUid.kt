/*
 * Has the same four fields as SelectAll: a sheet collection uid, its name, its type wrapped in
 * DbEnum and a favorite flag.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public data class SelectByUid(
  public val uid: SheetCollectionUid,
  public val name: String,
  public val type: DbEnum<SheetCollectionType>,
  public val isFavorite: Boolean,
)
