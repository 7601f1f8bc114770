/*
 * Holds one result row pairing a sheet collection's uid, name and DbEnum-wrapped type with its
 * favorite flag.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public data class SelectAll(
  public val uid: SheetCollectionUid,
  public val name: String,
  public val type: DbEnum<SheetCollectionType>,
  public val isFavorite: Boolean,
)
