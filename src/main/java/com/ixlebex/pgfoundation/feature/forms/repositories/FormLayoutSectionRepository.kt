/*
 * Declares read access to the sections of a form layout: all sections, one by uid, or the sections
 * of one layout as full models or as title models.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionTitleModel

public interface FormLayoutSectionRepository {
  public fun getAll(): ListQuery<FormLayoutSectionModel>

  public fun getByLayoutUidOrderedByDisplayIndex(layoutUid: FormLayoutUid):
      ListQuery<FormLayoutSectionModel>

  public fun getByUid(uid: FormLayoutSectionUid): OneQuery<FormLayoutSectionModel>

  /**
   * Covers the same layout as getByLayoutUidOrderedByDisplayIndex but yields title models instead
   * of full section models.
   */
  public fun getTitleByLayoutUidOrderedByDisplayIndex(layoutUid: FormLayoutUid):
      ListQuery<FormLayoutSectionTitleModel>
}
