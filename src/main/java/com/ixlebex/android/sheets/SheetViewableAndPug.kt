/*
 * Pairs a sheet's domain model with its pug file.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.domain.sheets.model.SheetViewable
import java.io.File

internal data class SheetViewableAndPug(
  val sheet: SheetViewable,
  val pugFile: File
)
