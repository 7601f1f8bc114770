/*
 * Row type pairing one project's ProjectUid with a service type string.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.ProjectUid

public data class Entitlement(
  public val projectUid: ProjectUid,
  public val serviceType: String,
) {
  /**
   * Supplies the converter between ProjectUid and its stored String column form.
   */
  public class Adapter(
    public val projectUidAdapter: ColumnAdapter<ProjectUid, String>,
  )
}
