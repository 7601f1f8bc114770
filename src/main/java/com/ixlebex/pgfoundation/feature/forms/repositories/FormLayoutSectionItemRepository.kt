/*
 * Declares read access to the items placed inside form layout sections, looked up by layout, by
 * item uid or together with their section information. Most lookups return a ListQuery or
 * OneQuery. The title lookup instead returns an already built map grouped by section uid, and the
 * paged lookup returns a PagingQueryDataSource, so callers consume results differently depending
 * on the method.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.LabelLocalizableModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemTitleModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemWithSectionInfoModel
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

public interface FormLayoutSectionItemRepository {
  public fun getAll(): ListQuery<FormLayoutSectionItemModel>

  public fun getByLayoutUid(formLayoutUid: FormLayoutUid): ListQuery<FormLayoutSectionItemModel>

  public fun getByLayoutUidWithSectionInfo(formLayoutUid: FormLayoutUid):
      ListQuery<FormLayoutSectionItemWithSectionInfoModel>

  public fun getByUid(uid: FormLayoutSectionItemUid): OneQuery<FormLayoutSectionItemModel>

  /**
   * Filters items to the given types and groups their titles under the uid of the section that
   * owns them. Unlike its neighbours, it returns a finished map instead of a query.
   */
  public fun getTitleByLayoutUidOrderedByDisplayIndex(
    layoutUid: FormLayoutUid,
    types: List<FormLayoutSectionItemType>,
  ): Map<FormLayoutSectionUid, List<FormLayoutSectionItemTitleModel>>

  /**
   * pageSize defaults to 10 when omitted. Each page yields the same section-info model as
   * getByLayoutUidWithSectionInfo.
   */
  public fun sectionItemPaginated(layoutUid: FormLayoutUid, pageSize: Int = 10):
      PagingQueryDataSource<FormLayoutSectionItemWithSectionInfoModel>

  public fun getSectionItemCountByLayoutUid(layoutUid: FormLayoutUid): OneQuery<Long>

  public fun getSectionItemWithSectionInfo(uid: FormLayoutSectionItemUid):
      OneQuery<FormLayoutSectionItemWithSectionInfoModel>

  /**
   * The query's value type is nullable, so callers must handle a section item whose section label
   * is absent.
   */
  public fun getSectionLabelBySectionItemUid(formLayoutSectionItemUid: FormLayoutSectionItemUid):
      OneQuery<LabelLocalizableModel?>
}
