/*
 * Builds an AllList from the eight decoded row values. It passes them to the constructor in the
 * order the cursor mapper produces them, so it fits that mapper's Function8 parameter.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object AllListFactory : Function8<RfiUid, String, String, AbsoluteDateTime?, String?,
        AbsoluteDateTime?, String?, String, AllList> {
  override fun invoke(
      uid: RfiUid,
      title: String,
      status: String,
      dueDate: AbsoluteDateTime?,
      column4: String?,
      createdAt: AbsoluteDateTime?,
      column6: String?,
      userAssignees: String,
  ): AllList = AllList(uid, title, status, dueDate, column4, createdAt, column6,
      userAssignees)
}
