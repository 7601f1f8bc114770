/*
 * Holds one error row whose only column is a typed URN id, which its adapter stores as text.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RfiHiddenFileErrorUid

public data class RfiHiddenFilesError(
  public val urnId: RfiHiddenFileErrorUid,
) {
  public class Adapter(public val urnIdAdapter: ColumnAdapter<RfiHiddenFileErrorUid, String>)
}
