/*
 * Pairs a non-null SheetUid with three nullable relative file paths, whose names differ only by
 * trailing underscores.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetUid

public data class SelectSheetBinaryData(
  public val uid: SheetUid,
  public val relativeFilePath: String?,
  public val relativeFilePath_: String?,
  public val relativeFilePath__: String?,
)
