/*
 * Declares read access to table column definitions of form layouts: all columns, one column by
 * uid, or the columns tied to one section item within a layout.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutTableColumnUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableColumnModel

public interface FormLayoutTableColumnRepository {
  public fun getAll(): ListQuery<FormLayoutTableColumnModel>

  /**
   * Both the layout uid and the section item uid narrow the result, so a section item uid alone is
   * not enough here.
   */
  public fun getByLayoutUidAndLayoutSectionItemUid(
    layoutUid: FormLayoutUid,
    layoutSectionItemUid: FormLayoutSectionItemUid,
  ): ListQuery<FormLayoutTableColumnModel>

  public fun getByUid(uid: FormLayoutTableColumnUid):
      OneQuery<FormLayoutTableColumnModel>
}
